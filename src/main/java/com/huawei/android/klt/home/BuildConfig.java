package com.huawei.android.klt.home;

import android.util.Pair;

public final class BuildConfig {
    public static final Pair<String, String> trackCode0232010201 = new Pair<>("0232010201", "IP限制-无法访问学堂页");
    public static final Pair<String, String> trackCode02320102Page = new Pair<>("02320102", "IP限制-无法访问学堂页");
    //H5学习圈
    public static final Pair<String, String> trackCode072403 = new Pair<>("072403", "H5学习圈-详情页");
    public static final Pair<String, String> trackCode07240307 = new Pair<>("07240307", "APP-H5学习圈-详情页-分享-微信");
    public static final Pair<String, String> trackCode07240308 = new Pair<>("07240308", "APP-H5学习圈-详情页-分享-朋友圈");
    public static final Pair<String, String> trackCode07240309 = new Pair<>("07240309", "APP-H5学习圈-详情页-分享-生成海报");

    //APP学习圈 feed流
    public static final Pair<String, String> trackCode072401 = new Pair<>("072401", "APP学习圈入口点击");
    public static final Pair<String, String> trackCode07240201 = new Pair<>("07240201", "APP学习圈-点击feed流-进入详情页");
    public static final Pair<String, String> trackCode07240202 = new Pair<>("07240202", "APP学习圈-点击feed流-进入资源页");
    public static final Pair<String, String> trackCode07240203 = new Pair<>("07240203", "APP学习圈-点击feed流-点赞");
    public static final Pair<String, String> trackCode07240204 = new Pair<>("07240204", "APP学习圈-点击feed流-取消点赞");
    public static final Pair<String, String> trackCode07240205 = new Pair<>("07240205", "APP学习圈-点击feed流-评论");
    public static final Pair<String, String> trackCode07240206 = new Pair<>("07240206", "APP学习圈-点击feed流-下拉刷新");
    public static final Pair<String, String> trackCode07240207 = new Pair<>("07240207", "APP学习圈-点击feed流-查看图片");
    public static final Pair<String, String> trackCode07240208 = new Pair<>("07240208", "APP学习圈-点击feed流-查看用户");
    //学习圈列表
    public static final Pair<String, String> trackCode072402Page = new Pair<>("072402", "学习圈列表");

    /**
     * 关于每日打卡
     **/
    //每日打卡首页点击
    public static final Pair<String, String> trackCode1071 = new Pair<>("1071", "每日打卡-首页点击");

    /**
     * 关于课程评论提醒
     **/
    //课程评论push提醒
    public static final Pair<String, String> trackCode170301 = new Pair<>("170301", "课程评论push提醒");
    //课程评论回复push提醒
    public static final Pair<String, String> trackCode170302 = new Pair<>("170302", "课程评论回复push提醒");
    //课程评论点赞push提醒
    public static final Pair<String, String> trackCode170303 = new Pair<>("170303", "课程评论点赞push提醒");

    /**
     * 关于学习圈点赞评论提醒
     **/
    //学习圈评论push提醒
    public static final Pair<String, String> trackCode171803 = new Pair<>("171803", "学习圈评论push提醒");
    //学习圈评论回复push提醒
    public static final Pair<String, String> trackCode171804 = new Pair<>("171804", "学习圈评论回复push提醒");
    //学习圈评论点赞push提醒
    public static final Pair<String, String> trackCode171805 = new Pair<>("171805", "学习圈评论点赞push提醒");
    //新发布学习圈push提醒
    public static final Pair<String, String> trackCode171801 = new Pair<>("171801", "新发布学习圈push提醒");
    //学习圈点赞push提醒
    public static final Pair<String, String> trackCode171802 = new Pair<>("171802", "学习圈点赞push提醒");

    /**
     * 课程详情&课程目录
     **/
    //详情页
    public static final Pair<String, String> trackCode0301 = new Pair<>("0301", "课程详情页");
    public static final Pair<String, String> trackCode030101 = new Pair<>("030101", "课程学习页");
    //点击我要报名/开始学习/继续学习
    public static final Pair<String, String> trackCode0301012 = new Pair<>("030101", "课程详情页-我要报名/开始学习/继续学习");
    //切换章节单元
    public static final Pair<String, String> trackCode03010101 = new Pair<>("03010101", "课程学习页-切换章节单元");
    //视频全屏-返回
    public static final Pair<String, String> trackCode0301010101 = new Pair<>("0301010101", "视频全屏-返回");
    //视频全屏-切换竖屏
    public static final Pair<String, String> trackCode0301010102 = new Pair<>("0301010102", "视频全屏-切换竖屏");
    //视频全屏-切换倍速
    public static final Pair<String, String> trackCode0301010103 = new Pair<>("0301010103", "视频全屏-切换倍速");
    //视频全屏-切换清晰度
    public static final Pair<String, String> trackCode0301010104 = new Pair<>("0301010104", "视频全屏-切换清晰度");
    //视频全屏-展开目录
    public static final Pair<String, String> trackCode0301010105 = new Pair<>("0301010105", "视频全屏-展开目录");
    //视频全屏-切换章
    public static final Pair<String, String> trackCode0301010106 = new Pair<>("0301010106", "视频全屏-切换章");
    //课程学习页-视频-拖拽
    public static final Pair<String, String> trackCode03010102 = new Pair<>("03010102", "课程学习页-视频-拖拽");
    //文档全屏-竖屏播放
    public static final Pair<String, String> trackCode0301010201 = new Pair<>("0301010201", "文档全屏-竖屏播放");
    //课程学习页-视频-播放
    public static final Pair<String, String> trackCode03010103 = new Pair<>("03010103", "课程学习页-视频-播放");
    //答题卡-返回
    public static final Pair<String, String> trackCode0301010301 = new Pair<>("0301010301", "答题卡-返回");
    //课程学习页-视频-暂停
    public static final Pair<String, String> trackCode03010104 = new Pair<>("03010104", "课程学习页-视频-暂停");
    //课程学习页-视频-全屏
    public static final Pair<String, String> trackCode03010105 = new Pair<>("03010105", "课程学习页-视频-全屏");
    //课程学习页-文档-全屏
    public static final Pair<String, String> trackCode03010106 = new Pair<>("03010106", "课程学习页-文档-全屏");
    //课程学习页-滑动浮窗
    public static final Pair<String, String> trackCode03010107 = new Pair<>("03010107", "课程学习页-滑动浮窗");
    //课程学习页-考试-开始答题
    public static final Pair<String, String> trackCode03010108 = new Pair<>("03010108", "课程学习页-考试-开始答题");
    //课程学习页-随堂测验-答题卡
    public static final Pair<String, String> trackCode03010109 = new Pair<>("03010109", "课程学习页-随堂测验-答题卡");
    //课程学习页-返回
    public static final Pair<String, String> trackCode03010110 = new Pair<>("03010110", "课程学习页-返回");
    //课程详情页-课程简介TAB
    public static final Pair<String, String> trackCode030102 = new Pair<>("030102", "课程详情页-课程简介TAB");
    //课程详情页-课程目录TAB
    public static final Pair<String, String> trackCode030103 = new Pair<>("030103", "课程详情页-课程目录TAB");
    //课程详情页-课程评价TAB
    public static final Pair<String, String> trackCode030104 = new Pair<>("030104", "课程详情页-课程评价TAB");
    //课程详情页-简介-收起所有（简介展开收起功能已经取消）
    public static final Pair<String, String> trackCode030105 = new Pair<>("030105", "课程详情页-简介-收起所有（简介展开收起功能已经取消）");
    //课程详情页-简介-展开所有（简介展开收起功能已经取消）
    public static final Pair<String, String> trackCode030106 = new Pair<>("030106", "课程详情页-简介-展开所有（简介展开收起功能已经取消）");
    //课程详情页-课程目录-收起所有
    public static final Pair<String, String> trackCode030107 = new Pair<>("030107", "课程详情页-课程目录-收起所有");
    //课程详情页-课程目录-展开所有
    public static final Pair<String, String> trackCode030108 = new Pair<>("030108", "课程详情页-课程目录-展开所有");
    //* 课程详情页-切换章节单元（点击任一个章节单元层级记录为一次点击）
    public static final Pair<String, String> trackCode030109 = new Pair<>("030109", "课程详情页-切换章节单元（点击任一个章节单元层级记录为一次点击）");
    //选择班级点击
    public static final Pair<String, String> trackCode030110 = new Pair<>("030110", "课程详情页-选择班级");
    //课程目录页-返回课程详情页
    public static final Pair<String, String> trackCode030201 = new Pair<>("030201", "课程目录页-返回课程详情页");
    //课程目录页-课程目录Tab
    public static final Pair<String, String> trackCode030202 = new Pair<>("030202", "课程目录页-课程目录Tab");
    //课程目录页-教材Tab
    public static final Pair<String, String> trackCode030203 = new Pair<>("030203", "课程目录页-教材Tab");
    //课程目录页-切换章节单元
    public static final Pair<String, String> trackCode030204 = new Pair<>("030204", "课程目录页-切换章节单元");
    //视频全屏
    public static final Pair<String, String> trackCode03010101Page = new Pair<>("03010101", "视频全屏");
    //文档全屏
    public static final Pair<String, String> trackCode03010102Page = new Pair<>("03010102", "文档全屏");
    //答题卡
    public static final Pair<String, String> trackCode03010103Page = new Pair<>("03010103", "答题卡");
    //课程目录页
    public static final Pair<String, String> trackCode0302 = new Pair<>("0302", "课程目录页");

    /**
     * 混合搜索
     **/
    //混合搜索
    //切换学院点击
    public static final Pair<String, String> trackCode010401 = new Pair<>("010401", "切换学院点击");
    //搜索按钮点击
    public static final Pair<String, String> trackCode010402 = new Pair<>("010402", "搜索按钮点击");
    //搜索-全部点击
    public static final Pair<String, String> trackCode01040201 = new Pair<>("01040201", "搜索-全部点击");
    //搜索-课程点击
    public static final Pair<String, String> trackCode01040202 = new Pair<>("01040202", "搜索-课程点击");
    //搜索-考试点击
    public static final Pair<String, String> trackCode01040203 = new Pair<>("01040203", "搜索-考试点击");
    //搜索-直播点击
    public static final Pair<String, String> trackCode01040204 = new Pair<>("01040204", "搜索-直播点击");
    //搜索-知识点击
    public static final Pair<String, String> trackCode01040205 = new Pair<>("01040205", "搜索-知识点击");
    //搜索-班级点击
    public static final Pair<String, String> trackCode01040206 = new Pair<>("01040206", "搜索-班级点击");
    //搜索-最新排序点击
    public static final Pair<String, String> trackCode01040207 = new Pair<>("01040207", "搜索-最新排序点击");
    //搜索-人气排序点击
    public static final Pair<String, String> trackCode01040208 = new Pair<>("01040208", "搜索-人气排序点击");
    //搜索卡片点击
    public static final Pair<String, String> trackCode01040209 = new Pair<>("01040209", "搜索卡片点击");

    //筛选按钮点击
    public static final Pair<String, String> trackCode01040211 = new Pair<>("01040211", "筛选按钮点击");
    //会员权益按钮点击
    public static final Pair<String, String> trackCode01040212 = new Pair<>("01040212", "会员权益按钮点击");
    //会员权益全部按钮点击
    public static final Pair<String, String> trackCode01040213 = new Pair<>("01040213", "会员权益全部按钮点击");
    //会员权益会员按钮点击
    public static final Pair<String, String> trackCode01040214 = new Pair<>("01040214", "会员权益会员按钮点击");
    //会员权益非会员按钮点击
    public static final Pair<String, String> trackCode01040215 = new Pair<>("01040215", "会员权益非会员按钮点击");
    //搜索-学习地图-卡片点击
    public static final Pair<String, String> trackCode01040216 = new Pair<>("01040216", "搜索-学习地图-卡片点击");
    //搜索-智能排序
    public static final Pair<String, String> trackCode01040218 = new Pair<>("01040218", "搜索-智能排序");
    //搜索反馈-点击很精准
    public static final Pair<String, String> trackCode01040220 = new Pair<>("01040220", "搜索反馈-点击很精准");
    //搜索反馈-点击没搜到
    public static final Pair<String, String> trackCode01040221 = new Pair<>("01040221", "搜索反馈-点击没搜到");
    //前10条搜索结果的第一次卡片点击（带搜索词上报，不带搜索词不上报）
    public static final Pair<String, String> trackCode01040223 = new Pair<>("01040223", "前10条搜索结果的第一次卡片点击（带搜索词上报，不带搜索词不上报）");
    //搜索-AI机器人入口
    public static final Pair<String, String> trackCode05123506 = new Pair<>("05123506", "搜索-AI机器人入口");
    //移动端-学院首页
    public static final Pair<String, String> trackCode0104 = new Pair<>("0104", "移动端-学院首页");
    //搜索页面
    public static final Pair<String, String> trackCode010402Page = new Pair<>("010402", "搜索");
    //首页按钮点击
    public static final Pair<String, String> trackCode010403 = new Pair<>("010403", "首页按钮点击");
    //一级导航点击
    public static final Pair<String, String> trackCode010404 = new Pair<>("010404", "一级导航点击");
    //二级导航点击
    public static final Pair<String, String> trackCode010405 = new Pair<>("010405", "二级导航点击");
    //banner-卡片点击
    public static final Pair<String, String> trackCode010406 = new Pair<>("010406", "banner-卡片点击");
    //学习资源-卡片点击
    public static final Pair<String, String> trackCode010407 = new Pair<>("010407", "学习资源-卡片点击");
    //学习资源-更多点击
    public static final Pair<String, String> trackCode010408 = new Pair<>("010408", "学习资源-更多点击");
    //学习资源-更多-卡片点击
    public static final Pair<String, String> trackCode01040801 = new Pair<>("01040801", "学习资源-更多-卡片点击");
    //学习资源更多页面
    public static final Pair<String, String> trackCode010408Page = new Pair<>("010408", "学习资源-更多页");
    //精选好课-卡片点击
    public static final Pair<String, String> trackCode010409 = new Pair<>("010409", "精选好课-卡片点击");
    //精选好课-更多点击
    public static final Pair<String, String> trackCode010410 = new Pair<>("010410", "精选好课-更多点击");
    //精选好课-二级页卡片点击
    public static final Pair<String, String> trackCode01041001 = new Pair<>("01041001", "精选好课二级页卡片点击");
    //热门考试-卡片点击
    public static final Pair<String, String> trackCode010411 = new Pair<>("010411", "热门考试-卡片点击");
    //热门考试-更多
    public static final Pair<String, String> trackCode010412 = new Pair<>("010412", "热门考试-更多");
    //热门考试-二级页卡片点击
    public static final Pair<String, String> trackCode01041201 = new Pair<>("01041201", "热门考试二级页卡片点击");
    //精选好课-二级页
    public static final Pair<String, String> trackCode010410Page = new Pair<>("010410", "精选好课二级页");
    //热门考试-二级页
    public static final Pair<String, String> trackCode010412Page = new Pair<>("010412", "热门考试二级页");
    //在线班级-全部班级
    public static final Pair<String, String> trackCode010413 = new Pair<>("010413", "在线班级-全部班级");
    //在线班级-未开始点击
    public static final Pair<String, String> trackCode010414 = new Pair<>("010414", "在线班级-未开始点击");
    //在线班级-开班中点击
    public static final Pair<String, String> trackCode010415 = new Pair<>("010415", "在线班级-开班中点击");
    //在线班级-已结束点击
    public static final Pair<String, String> trackCode010416 = new Pair<>("010416", "在线班级-已结束点击");
    //在线班级-卡片点击
    public static final Pair<String, String> trackCode010417 = new Pair<>("010417", "在线班级-卡片点击");
    //在线班级-更多点击
    public static final Pair<String, String> trackCode010418 = new Pair<>("010418", "在线班级-更多点击");
    //在线班级更多页面
    public static final Pair<String, String> trackCode010418Page = new Pair<>("010418", "在线班级更多");
    //在线班级-更多-全部tab点击
    public static final Pair<String, String> trackCode01041801 = new Pair<>("01041801", "在线班级-更多-全部tab点击");
    //在线班级-更多-未开始tab点击
    public static final Pair<String, String> trackCode01041802 = new Pair<>("01041802", "在线班级-更多-未开始tab点击");
    //在线班级-更多-开班中tab点击
    public static final Pair<String, String> trackCode01041803 = new Pair<>("01041803", "在线班级-更多-开班中tab点击");
    //在线班级-更多-已结束tab点击
    public static final Pair<String, String> trackCode01041804 = new Pair<>("01041804", "在线班级-更多-已结束tab点击");
    //在线班级-更多-卡片点击
    public static final Pair<String, String> trackCode01041805 = new Pair<>("01041805", "在线班级-更多-卡片点击");
    //热门排行-本周点击
    public static final Pair<String, String> trackCode010419 = new Pair<>("010419", "热门排行-本周点击");
    //热门排行-本月点击
    public static final Pair<String, String> trackCode010420 = new Pair<>("010420", "热门排行-本月点击");
    //热门排行-累计点击
    public static final Pair<String, String> trackCode010421 = new Pair<>("010421", "热门排行-累计点击");
    //热门排行-卡片点击点击
    public static final Pair<String, String> trackCode010422 = new Pair<>("010422", "热门排行-卡片点击点击");
    //直播课堂-全部点击
    public static final Pair<String, String> trackCode010423 = new Pair<>("010423", "直播课堂-全部点击");
    //直播课堂-直播中点击
    public static final Pair<String, String> trackCode010424 = new Pair<>("010424", "直播课堂-直播中点击");
    //直播二级页面-全部
    public static final Pair<String, String> trackCode01042401 = new Pair<>("01042401", "直播二级页面-全部");
    //直播二级页面-直播中
    public static final Pair<String, String> trackCode01042402 = new Pair<>("01042402", "直播二级页面-直播中");
    //直播二级页面-未开始
    public static final Pair<String, String> trackCode01042403 = new Pair<>("01042403", "直播二级页面-未开始");
    //直播课堂-二级页面 更多点击
    public static final Pair<String, String> trackCode01042405 = new Pair<>("01042405", "直播课堂-二级页面 更多点击");
    //直播课堂-更多-预约点击
    public static final Pair<String, String> trackCode01042406 = new Pair<>("01042406", "直播课堂-更多-预约点击");
    //直播页面
    public static final Pair<String, String> trackCode010424Page = new Pair<>("010424", "直播课堂二级页面");
    //直播课堂-未开始点击
    public static final Pair<String, String> trackCode010425 = new Pair<>("010425", "直播课堂-未开始点击");
    //直播课堂-回放点击
    public static final Pair<String, String> trackCode010426 = new Pair<>("010426", "直播课堂-回放点击");
    //直播课堂-卡片点击
    public static final Pair<String, String> trackCode010427 = new Pair<>("010427", "直播课堂-卡片点击");
    //直播课堂-更多点击
    public static final Pair<String, String> trackCode010428 = new Pair<>("010428", "直播课堂-更多点击");
    //直播回放-更多页面
    public static final Pair<String, String> trackCode010428Page = new Pair<>("010428", "直播回放-更多");
    //直播回放-更多-卡片点击
    public static final Pair<String, String> trackCode01042801 = new Pair<>("01042801", "直播回放-更多-卡片点击");
    //我的学习-我的课程点击
    public static final Pair<String, String> trackCode010429 = new Pair<>("010429", "我的学习-我的课程点击");
    //我的学习-我的考试点击
    public static final Pair<String, String> trackCode010430 = new Pair<>("010430", "我的学习-我的考试点击");
    //我的学习-卡片点击
    public static final Pair<String, String> trackCode010431 = new Pair<>("010431", "我的学习-卡片点击");
    //我的学习-更多点击
    public static final Pair<String, String> trackCode010432 = new Pair<>("010432", "我的学习-更多点击");
    //精品知识-卡片点击
    public static final Pair<String, String> trackCode010433 = new Pair<>("010433", "精品知识-卡片点击");
    //精品知识-更多点击
    public static final Pair<String, String> trackCode010434 = new Pair<>("010434", "精品知识-更多点击");
    //精品知识-更多
    public static final Pair<String, String> trackCode010434Page = new Pair<>("010434", "精品知识-更多");
    //精品知识-更多
    public static final Pair<String, String> trackCode01043401 = new Pair<>("01043401", "精品知识-更多");
    //图文广告卡片-卡片点击
    public static final Pair<String, String> trackCode010435 = new Pair<>("010435", "图文广告-卡片点击");
    //公告卡片-卡片点击
    public static final Pair<String, String> trackCode010436 = new Pair<>("010436", "公告卡片-卡片点击");
    //专题卡片-卡片点击
    public static final Pair<String, String> trackCode010437 = new Pair<>("010437", "专题卡片-卡片点击");
    //专题卡片-更多点击
    public static final Pair<String, String> trackCode010438 = new Pair<>("010438", "专题卡片-更多点击");
    //专题卡片-更多-卡片点击
    public static final Pair<String, String> trackCode01043801 = new Pair<>("01043801", "专题卡片-更多-卡片点击");
    //为您推荐-卡片点击
    public static final Pair<String, String> trackCode010439 = new Pair<>("010439", "为您推荐-卡片点击");

    //分类页面
    public static final Pair<String, String> trackCode010453Page = new Pair<>("010453", "分类页面");

    //企业账号
    public static final Pair<String, String> trackCode021408 = new Pair<>("021408", "企业账号");
    //切换海外站点
    public static final Pair<String, String> trackCode021409 = new Pair<>("021409", "切换海外站点");
    //切换海外站点页面
    public static final Pair<String, String> trackCode021409Page = new Pair<>("021409", "切换海外站点");
    public static final Pair<String, String> trackCode02140901 = new Pair<>("02140901", "完成");
    public static final Pair<String, String> trackCode02141001 = new Pair<>("02141001", "重新登录");
    public static final Pair<String, String> trackCode02141002 = new Pair<>("02141002", "切换其他学堂");
    public static final Pair<String, String> trackCode021411 = new Pair<>("021411", "收不到验证码？");
    public static final Pair<String, String> trackCode021410Page = new Pair<>("021410", "登录方式不符合学堂要求提示页");

    //热门排行-最新课程-更多点击
    public static final Pair<String, String> trackCode010440 = new Pair<>("010440", "热门排行-最新课程-更多点击");
    //热门排行-热门课程-更多点击
    public static final Pair<String, String> trackCode010441 = new Pair<>("010441", "热门排行-热门课程-更多点击");
    //热门排行-热门知识-更多点击
    public static final Pair<String, String> trackCode010442 = new Pair<>("010442", "热门排行-热门知识-更多点击");
    //直播课堂-预约点击
    public static final Pair<String, String> trackCode010443 = new Pair<>("010443", "直播课堂-预约点击");
    //在线班级-预约点击
    public static final Pair<String, String> trackCode010444 = new Pair<>("010444", "在线班级-预约点击");
    //短视频卡片-卡片点击
    public static final Pair<String, String> trackCode010445 = new Pair<>("010445", "短视频卡片-卡片点击");
    //短视频卡片-更多
    public static final Pair<String, String> trackCode010446 = new Pair<>("010446", "短视频卡片-更多");
    //短视频二级页面-卡片点击
    public static final Pair<String, String> trackCode01044601 = new Pair<>("01044601", "短视频二级页面-卡片点击");
    //立即反馈-卡片点击
    public static final Pair<String, String> trackCode010447 = new Pair<>("010447", "立即反馈-卡片点击");
    //打卡
    public static final Pair<String, String> trackCode010448 = new Pair<>("010448", "打卡");
    //扫码
    public static final Pair<String, String> trackCode010449 = new Pair<>("010449", "扫码");
    //首页顶部消息按钮点击
    public static final Pair<String, String> trackCode010452 = new Pair<>("010452", "首页顶部消息按钮点击");

    public static final Pair<String, String> trackCode010453 = new Pair<>("010453", "分类按钮点击");
    public static final Pair<String, String> trackCode01045301 = new Pair<>("01045301", "分类条目点击");

    public static final Pair<String, String> trackCode010459 = new Pair<>("010459", "学习地图-卡片点击");
    public static final Pair<String, String> trackCode010460 = new Pair<>("010460", "学习地图-更多");
    public static final Pair<String, String> trackCode01046001 = new Pair<>("01046001", "学习地图-更多-卡片点击");
    public static final Pair<String, String> trackCode010460Page = new Pair<>("010460", "学习地图-更多");

    public static final Pair<String, String> trackCode010463 = new Pair<>("010463", "考券-卡片点击");
    public static final Pair<String, String> trackCode010464Page = new Pair<>("010464", "考券-更多");
    public static final Pair<String, String> trackCode010464 = new Pair<>("010464", "考券-卡片点击-更多");
    public static final Pair<String, String> trackCode01046401 = new Pair<>("01046401", "考券-更多-卡片点击");

    public static final Pair<String, String> trackCode010465 = new Pair<>("010465", "互动-底部导航");

    public static final Pair<String, String> trackCode010466 = new Pair<>("010466", "下拉刷新页面");
    public static final Pair<String, String> trackCode010467 = new Pair<>("010467", "下拉进入二楼自习室");
    public static final Pair<String, String> trackCode01046701 = new Pair<>("01046701", "二楼自习室-组队学习");
    public static final Pair<String, String> trackCode01046702 = new Pair<>("01046702", "二楼自习室-继续学习");
    public static final Pair<String, String> trackCode01046703 = new Pair<>("01046703", "二楼自习室-开始考试");
    public static final Pair<String, String> trackCode01046704 = new Pair<>("01046704", "二楼自习室-加入日历");
    public static final Pair<String, String> trackCode01046705 = new Pair<>("01046705", "二楼自习室-取消日历");
    public static final Pair<String, String> trackCode01046706 = new Pair<>("01046706", "二楼自习室-资源封面区-点击");
    public static final Pair<String, String> trackCode01046707 = new Pair<>("01046707", "二楼自习室-底部返回-更多");
    public static final Pair<String, String> trackCode01046708 = new Pair<>("01046708", "二楼自习室-底部返回-点击");

    public static final Pair<String, String> trackCode010467Page = new Pair<>("010467", "二楼自习室");

    public static final Pair<String, String> trackCode01046710 = new Pair<>("01046710", "二楼自习室-继续认证");
    public static final Pair<String, String> trackCode010468 = new Pair<>("010468", "首页点击进入二楼自习室");
    public static final Pair<String, String> trackCode0104690101 = new Pair<>("0104690101", "管理者引导弹窗-点击知道了");

    public static final Pair<String, String> trackCode01046901 = new Pair<>("01046901", "管理者引导弹窗");
    public static final Pair<String, String> trackCode010469 = new Pair<>("010469", "管理者-首页");
    public static final Pair<String, String> trackCode01046903 = new Pair<>("01046903", "管理者首页-切换部门");
    public static final Pair<String, String> trackCode01046904 = new Pair<>("01046904", "管理者首页-点击本周");
    public static final Pair<String, String> trackCode01046905 = new Pair<>("01046905", "管理者首页-点击本月");
    public static final Pair<String, String> trackCode01046906 = new Pair<>("01046906", "管理者首页-点击累计");
    public static final Pair<String, String> trackCode01046907 = new Pair<>("01046907", "管理者首页-点击部门任务情况");
    public static final Pair<String, String> trackCode01046908 = new Pair<>("01046908", "管理者首页-点击学习任务情况");

    public static final Pair<String, String> trackCode010472 = new Pair<>("010472", "帖子卡-卡片点击");
    public static final Pair<String, String> trackCode010473 = new Pair<>("010473", "帖子卡-更多");
    public static final Pair<String, String> trackCode01047301 = new Pair<>("01047301", "卡片点击");

    public static final Pair<String, String> trackCode010474 = new Pair<>("010474", "版块卡-选择子版块");
    public static final Pair<String, String> trackCode010475 = new Pair<>("010475", "版块卡-订阅版块");

    public static final Pair<String, String> trackCode010473Page = new Pair<>("010473", "帖子卡-更多");
    public static final Pair<String, String> trackCode010476 = new Pair<>("010476", "热门排行-自定义排行-更多");


    public static final Pair<String, String> trackCode010477 = new Pair<>("010477", "热门排行-推荐排行-更多");
    public static final Pair<String, String> trackCode010477Page = new Pair<>("010477", "热门排行-推荐排行-更多");

    public static final Pair<String, String> trackCode01047701 = new Pair<>("01047701", "最新排序");
    public static final Pair<String, String> trackCode01047702 = new Pair<>("01047702", "人气排序");
    public static final Pair<String, String> trackCode01047703 = new Pair<>("01047703", "下载排序");
    public static final Pair<String, String> trackCode010478 = new Pair<>("010478", "商品包-卡片点击");
    public static final Pair<String, String> trackCode010479 = new Pair<>("010479", "商品包-更多");

    public static final Pair<String, String> trackCode010483 = new Pair<>("010483", "积分排行-卡片点击");

    public static final Pair<String, String> trackCode010484 = new Pair<>("010484", "积分排行-更多");
}
