/*
 * Wraps three session-bound API queries that pass their results to a Business ResultListener. The
 * first is parsed into MessageHasNew, the second into a Boolean, and the third into a list of
 * ThirdIntegrationBean.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;

import java.util.ArrayList;

public class MessageRequest extends Business {

    public void queryNewMessages(ResultListener<MessageHasNew> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.msg.new", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, MessageHasNew.class, listener);
    }

    public void queryHasNewUserMessage(ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.user.msg.new", "1.0");
        apiParams.setSessionRequire(true);
        // asyncRequestBoolean hands the listener a Boolean instead of a parsed bean.
        asyncRequestBoolean(apiParams, listener);
    }

    public void queryThirdPartyIntegrations(ResultListener<ArrayList<ThirdIntegrationBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.app.third.party.info", "4.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdIntegrationBean.class, listener);
    }
}
