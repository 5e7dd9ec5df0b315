/*
 * Asks the session-bound API tuya.m.timezone.list for the timezone list and passes it to the
 * listener as a list of TimezoneeBean.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.TimezoneeBean;

import java.util.ArrayList;

public class TimezoneRequest extends Business {

    public void queryTimezoneList(ResultListener<ArrayList<TimezoneeBean>> listener) {

        ApiParams apiParams = new ApiParams("tuya.m.timezone.list","1.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, TimezoneeBean.class, listener);

    }
}
