package com.huawei.android.klt.core.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STOMP帧：命令行、头部行、空行、正文，以NUL结束。
 * 服务端的心跳（只有换行）解析为命令UNKNOWN的帧。
 */
public class StompMessage {
    public static final String UNKNOWN = "UNKNOWN";
    public static final char TERMINATE = '\u0000';

    private final String command;
    private final List<StompHeader> headers;
    private final String payload;

    public StompMessage(String command, List<StompHeader> headers, String payload) {
        this.command = command;
        this.headers = headers == null ? Collections.<StompHeader>emptyList() : headers;
        this.payload = payload;
    }

    public String getCommand() {
        return command;
    }

    public String getPayload() {
        return payload;
    }

    /**
     * 查找头部，重复的头部以第一个为准
     *
     * @param key 头部名
     * @return 头部值，没有时返回null
     */
    public String findHeader(String key) {
        for (StompHeader header : headers) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * 生成要发送的帧文本
     *
     * @param encode true时按STOMP 1.2转义头部中的\、换行、回车和冒号
     * @return 帧文本
     */
    public String compile(boolean encode) {
        StringBuilder builder = new StringBuilder();
        builder.append(command).append('\n');
        for (StompHeader header : headers) {
            String key = encode ? escape(header.getKey()) : header.getKey();
            String value = encode ? escape(header.getValue()) : header.getValue();
            builder.append(key).append(':').append(value).append('\n');
        }
        builder.append('\n');
        if (payload != null) {
            builder.append(payload);
        }
        builder.append(TERMINATE);
        return builder.toString();
    }

    /**
     * 解析收到的帧文本
     *
     * @param data 帧文本
     * @return 帧；空内容（心跳）返回命令为UNKNOWN的帧
     */
    public static StompMessage parse(String data) {
        if (data == null || data.trim().isEmpty()) {
            return new StompMessage(UNKNOWN, null, data);
        }
        // Heart-beat EOLs may precede the frame.
        int start = 0;
        while (start < data.length() && (data.charAt(start) == '\n' || data.charAt(start) == '\r')) {
            start++;
        }
        String frame = data.substring(start);
        int end = frame.indexOf(TERMINATE);
        if (end >= 0) {
            frame = frame.substring(0, end);
        }
        int headerEnd = frame.indexOf("\n\n");
        int bodyStart = headerEnd + 2;
        int crlfEnd = frame.indexOf("\r\n\r\n");
        if (crlfEnd >= 0 && (headerEnd < 0 || crlfEnd < headerEnd)) {
            headerEnd = crlfEnd;
            bodyStart = crlfEnd + 4;
        }
        String head = headerEnd >= 0 ? frame.substring(0, headerEnd) : frame;
        String payload = headerEnd >= 0 ? frame.substring(bodyStart) : null;
        String[] lines = head.split("\r?\n");
        String command = lines[0].trim();
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon <= 0) {
                continue;
            }
            headers.add(new StompHeader(unescape(lines[i].substring(0, colon)),
                    unescape(lines[i].substring(colon + 1))));
        }
        return new StompMessage(command, headers, payload);
    }

    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    public static String unescape(String text) {
        if (text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(++i);
                switch (next) {
                    case 'r':
                        builder.append('\r');
                        break;
                    case 'n':
                        builder.append('\n');
                        break;
                    case 'c':
                        builder.append(':');
                        break;
                    default:
                        builder.append(next);
                        break;
                }
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
