/*
 * Posts a type and pid to the third-level category API. The request runs asynchronously, and the
 * listener receives the result parsed as a CategoryLevelThirdBean.
 */
package unnamed

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business

class ConfigVideoBusiness : Business() {

    fun getCategoryLevelThird(type: Int, pid: String, listener: Business.ResultListener<CategoryLevelThirdBean>) {
        val params = ApiParams("tuya.m.category.level.third", "1.0")
        params.putPostData("type", type)
        params.putPostData("pid", pid)
        asyncRequest(params, CategoryLevelThirdBean::class.java, listener)
    }
}
