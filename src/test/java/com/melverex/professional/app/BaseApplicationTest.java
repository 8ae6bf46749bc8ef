/*
 * Checks under Robolectric that the running application is BaseApplication and that PublicData
 * holds it as its context. It also checks that a station inserted through DatabaseManager's
 * greenDAO session reads back by name with its code and type.
 */
package com.melverex.professional.app;

import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.greendao.TrainStationDao;
import com.melverex.professional.utils.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void appStartsAndStationsPersistThroughDatabaseManager() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertEquals(RuntimeEnvironment.getApplication(), PublicData.getInstance().getContext());

        TrainStationDao dao = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
        // The null first argument leaves the id for the database to assign, and unique() below
        // expects exactly one row named 北京.
        dao.insert(new TrainStation(null, 1L, "北京", "北京", "BJP", "beijing", "bj", "B", 3));

        TrainStation read = dao.queryBuilder().where(TrainStationDao.Properties.StationName.eq("北京")).unique();
        assertEquals("BJP", read.getStationCode());
        assertEquals(Integer.valueOf(3), read.getType());
    }
}
