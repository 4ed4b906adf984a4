/*
 * Gives one session access to the trace DAO. The constructor clones the master's TraceInfoDao
 * config, gives the clone an identity scope of the chosen type and registers the DAO for TraceInfo
 * entities. clear empties that scope.
 */
package trace.storage;

import com.greendao.core.TraceInfoDao;
import com.huawei.his.mcloud.core.internal.entity.TraceInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the trace database: holds the DAO of each entity (only TRACE_INFO).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig traceInfoDaoConfig;

    private final TraceInfoDao traceInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that scoping or clearing this session leaves the master's config and other
        // sessions untouched.
        traceInfoDaoConfig = daoConfigMap.get(TraceInfoDao.class).clone();
        traceInfoDaoConfig.initIdentityScope(type);

        traceInfoDao = new TraceInfoDao(traceInfoDaoConfig, this);

        registerDao(TraceInfo.class, traceInfoDao);
    }

    public void clear() {
        traceInfoDaoConfig.clearIdentityScope();
    }

    public TraceInfoDao getTraceInfoDao() {
        return traceInfoDao;
    }

}
