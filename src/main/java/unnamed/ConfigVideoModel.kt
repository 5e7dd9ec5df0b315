/*
 * Fetches category data for a product id and passes the outcome to the handler-driven presenter as
 * a success or error message. Both callbacks hide the loading indicator first, then report through
 * resultSuccess or resultError with the codes that ConfigVideoPresenter.handleMessage matches.
 */
package unnamed

import android.content.Context

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

class ConfigVideoModel(
    ctx: Context,
    handler: SafeHandler,
) : BaseModel(ctx, handler) {
    private val business = ConfigVideoBusiness()

    override fun onDestroy() {}

    fun loadCategory(pid: String) {
        business.getCategoryLevelThird(1, pid, object : Business.ResultListener<CategoryLevelThirdBean> {
            override fun onFailure(
                businessResponse: BusinessResponse?,
                bean: CategoryLevelThirdBean?,
                apiName: String?,
            ) {
                ProgressUtil.hideLoading()
                resultError(1011111, businessResponse?.errorCode, businessResponse?.errorMsg)
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                bean: CategoryLevelThirdBean?,
                apiName: String?,
            ) {
                ProgressUtil.hideLoading()
                // A successful response without a bean is reported as an error with code
                // data_empty, so the success message never carries a null bean.
                if (bean != null) {
                    resultSuccess(1061111, bean)
                } else {
                    resultError(1011111, "data_empty","data is null")
                }
            }
        })
    }

}
