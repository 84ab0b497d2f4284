/*
 * Screen of buttons, each of which opens CustomWebActivity on a prebuilt H5 address that carries
 * the user's identifiers. When the activity is constructed, every address takes the base from
 * HttpUtil.getInsureAddress() and picks a debug or release variant. On start, the activity queries
 * the user's department data using the stored psEmpNo, and the observer copies the reply into the
 * three id fields. A click reads those fields and appends psEmpNo as opporunityId and
 * organizationCode as recordId. Four buttons also add an encrypted otherBody built by
 * getOtherBody.
 */
package com.teltera.cuckoo.fapp.ui.activity.cpic

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.brivitro.framework.tools.JsonUtil
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.common.tools.IsDeBug
import com.teltera.cuckoo.fapp.common.tools.bestb.AESUtil
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil
import com.teltera.cuckoo.fapp.common.viewModel.ApplicationViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityCpicBinding

@Route(path = "/app/CpicActivity")
class CpicActivity : BaseActivity<ActivityCpicBinding, ApplicationViewModel>()  {
    /**
     * Base address shared by every URL below. It is read once, when the activity is constructed.
     */
    private val tHttp = HttpUtil.getInsureAddress()
    /**
     * Each httpN chooses its debug or release variant once, at construction, from
     * IsDeBug.isDebuggable on BaseApplication.activity. The two variants differ only in their
     * query values.
     */
    var http1 = if (IsDeBug.isDebuggable(BaseApplication.activity)){
        "$tHttp/tabh5/vue/#/stjump?body=j269rS2YYd8RrpjSA7BFLFL4eF27U7%2BrQWZXKGg6Zm7ZDS4eHcVuDikFxGBswK3th1lcFubeRuwxTUEHoYTLJqtvX2o%2BrH6CUhdObebPXD77zXSCNtD3ATJnvMJtPH%2BW0ock%2Bm6k371R3g2xdfQrLA%3D%3D&source=NCarSJForOut&uuid=8935a961041d4769817119d42ffd07d8&agentCode=263&branchCode=4030100"
    }
    else{ // 正式环境
        "$tHttp/tabh5/vue/#/stjump?body=j269rS2YYd8RrpjSA7BFLJjAH%2F0XVVi9%2BYfwVjwdNFEwbqmYa6oYRjUIkom1yK%2ByKY3TvtGaWADMakON3N5ceGMxBM3%2FtAtZc9%2F9MSB1OspIzARp0dfNxcWAKuvlgvZSJSwt0eNiPiGsPj%2BO5F1ZsR2PFo%2FH038RftTMsjCJZXjnIAckhv8XhG0KAKkJ%2FdDnM9cJcCTyb16zitnV%2FYT%2B1g%3D%3D&source=NCarSJForOut&uuid=c76566eb49b74491b4db458f64d86e27&agentCode=5V7&branchCode=5020100"
    }
    /**
     * http2 through http5 pass through getOtherBody, which appends otherBody and the two ids.
     * http1 is used only by getBoySJ.
     */
    var http2 = if (IsDeBug.isDebuggable(BaseApplication.activity)){
        "$tHttp/tabh5/vue/#/stjump?body=DpS1u34dOMsKTIufoJBLoui0i%2BwwTiD9SxJkfjfIVV80qVAfm4%2FCy0ASg6V6VsauofCnNHnHwkEpYl%2BsGT%2FupQ%3D%3D&source=A2&agentCode=AUE&branchCode=4030100"
    }
    else{// 正式环境
        "$tHttp/tabh5/vue/#/stjump?body=DpS1u34dOMsKTIufoJBLoui0i%2BwwTiD9SxJkfjfIVV87gs6nq%2FCBE0cRPoqrj7ptdN4XHcvyxPLQ6%2Bfp8iwshEseah%2FioZgMWPZHGtD5dnsJDmJW4hD7tTLGy6g2HONqDkk6SnrfiDUr%2FF24Uxj0wAv1DQakfsl68EZ0QJmM9iJHx21%2FZfeWKGQmRyDyEONE&source=A2&agentCode=5V7&branchCode=5020100"
    }

    var http3 = if (IsDeBug.isDebuggable(BaseApplication.activity)){
        "$tHttp/tabh5/vue/#/stjump?body=rL8NM9umox6%2Focpq%2FM%2FmA5w0nUe2%2FmOGfOP9enGGGCk7Qa6vk7q8DpthubYVP3RAxO%2FP5ntL%2BaG2Bs2GLZjLRG8paEkBDTP74nBNNf35aCOf0bOBCF%2Biwa%2Bb3%2BgywZwhOA5VoPNgoJWoGCX1A97AwWrjSxiZ44JJ%2FZqAC3W83c4ydDuQRfnNQcwKBNvGqZJRYTzJ7TvtNXjhh%2BGEnEe9x73ySFGN6qhmhdh1W%2FdWKRI%3D&source=NCarMSBForOut&uuid=2bb94f7ca411498a8f67f59b7eae2ea5&agentCode=263&branchCode=4030100"
    }
    else{
        "$tHttp/tabh5/vue/#/stjump?body=rL8NM9umox6%2Focpq%2FM%2FmA5w0nUe2%2FmOGfOP9enGGGCn7wfJWNJvNnFiUCAT3CcOT5EWQHvT8RX%2FiRDgMhx8jsj44TE9H7zHAB8LbAhQnctWneelpAV4Eb9zXFp5n6iUOBGy4jZ39YkhnzyBGzi0StIe8bHTFPcmxVCoRy%2BQJUelC5O0%2Bu9neSE1DxtH9YHCbxdHtRL7RqqRNBhtMU%2FUcXjOXSxI0RZFaOPaaiRgJBTe3Z%2BR27mvEJD4052TGwO8U3r99WmZw11ZMBRK3R7pquNtfn2lv3T1w5FQF5r11OTU%3D&source=NCarMSBForOut&uuid=592e2a6b3bc846909ef7d6a2e8228b7c&agentCode=5V7&branchCode=5020100"
    }

    var http4 = if (IsDeBug.isDebuggable(BaseApplication.activity)){
        "$tHttp/tabh5/vue/#/stjump?body=rL8NM9umox6%2Focpq%2FM%2FmA5w0nUe2%2FmOGfOP9enGGGCk7Qa6vk7q8DpthubYVP3RAxO%2FP5ntL%2BaG2Bs2GLZjLRG8paEkBDTP74nBNNf35aCOf0bOBCF%2Biwa%2Bb3%2BgywZwh4iEcpH4NT5DDsxyi4K%2BjEuNT7NOXx2%2B9EdsSLJtoAYpTiqIiJg7CXP0qCq7A3p%2FgwN85r%2BtBN8QA1%2FOOYdSQJLUGPA4IgmuLDvZ0LJ29KDg%3D&source=NCarMSBForOut&uuid=5b33a42b39954099adf17adcf226f89e&agentCode=263&branchCode=4030100"
    }
    else{
        "$tHttp/tabh5/vue/#/stjump?body=rL8NM9umox6%2Focpq%2FM%2FmA5w0nUe2%2FmOGfOP9enGGGCn7wfJWNJvNnFiUCAT3CcOT5EWQHvT8RX%2FiRDgMhx8jsj44TE9H7zHAB8LbAhQnctWneelpAV4Eb9zXFp5n6iUOBGy4jZ39YkhnzyBGzi0StIe8bHTFPcmxVCoRy%2BQJUelC5O0%2Bu9neSE1DxtH9YHCbxdHtRL7RqqRNBhtMU%2FUcXg3b7Mtstt1QHt4eJ5KKRCyPvIPJ1Ncw79KGE%2BXBgiwgH6%2FagLI3Kio7J4xHoGcdMQZZGJn3Q%2F0ZhFRwQVKXoTA%3D&source=NCarMSBForOut&uuid=1a503a314afb461e84c03f482bc9b33e&agentCode=5V7&branchCode=5020100"
    }

    var http5 = if (IsDeBug.isDebuggable(BaseApplication.activity)){
        "$tHttp/tabh5/vue/#/stjump?body=rL8NM9umox6%2Focpq%2FM%2FmA5w0nUe2%2FmOGfOP9enGGGCk7Qa6vk7q8DpthubYVP3RAxO%2FP5ntL%2BaG2Bs2GLZjLRG8paEkBDTP74nBNNf35aCOf0bOBCF%2Biwa%2Bb3%2BgywZwh4iEcpH4NT5DDsxyi4K%2BjEpkp0a7HlCPFafDewDgx9Ior%2Fmsxzo2J8QT2HLSWFrftBwkh7eUVJl5xlD%2B%2FuR3NxLqI8Iz7yCzWWJU2rIn9EWU%3D&source=NCarMSBForOut&uuid=c31a3eaaff0446b49927872f85d580e4&agentCode=263&branchCode=4030100"
    }
    else{
        "$tHttp/tabh5/vue/#/stjump?body=rL8NM9umox6%2Focpq%2FM%2FmA5w0nUe2%2FmOGfOP9enGGGCn7wfJWNJvNnFiUCAT3CcOT5EWQHvT8RX%2FiRDgMhx8jsj44TE9H7zHAB8LbAhQnctWneelpAV4Eb9zXFp5n6iUOBGy4jZ39YkhnzyBGzi0StIe8bHTFPcmxVCoRy%2BQJUelC5O0%2Bu9neSE1DxtH9YHCbxdHtRL7RqqRNBhtMU%2FUcXq49rMq2U3GhIl65dAcvZ9IQSeaElkDQnyYlPe5DInr7j8%2B%2BSe50LwCcD%2FkCx3x5nYiN55s2rIks559QSrc7%2FaQxZ4krIMteS9mxoZmhZr7h&source=NCarMSBForOut&uuid=44b9c759465543fe906e5d68de5cf32c&agentCode=5V7&branchCode=5020100"
    }

    // 商机工号和机构号
    var employeeId: String? = ""
    /**
     * These start as empty strings and are overwritten by the department reply. A click before
     * that reply arrives sends "opporunityId=&recordId=".
     */
    var psEmpNo: String? = ""
    var organizationCode: String? = ""
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The query is sent before the observer is attached. LiveData still delivers its latest
        // value once this active observer registers.
        queryFirstLevelDepartment()
        viewModel?.insureStatusModel?.observe(this, Observer {
            // A null reply leaves the previous values in place. A non-null reply copies its fields
            // even when they are null, and string templates then write the text "null" into the
            // URL.
            if (null != it){
                employeeId = it.employeeId
                psEmpNo = it.psEmpNo
                organizationCode = it.organizationCode
            }
        })
    }
    // 获取用户信息
    private fun queryFirstLevelDepartment(){
        // Uses the psEmpNo stored in preferences, or an empty string if none is stored, as the
        // employee code for the query named queryFirstLevelDepartment.
        val empCode = perfUtil.getString("psEmpNo","")
        viewModel?.queryFirstLevelDepartment("queryFirstLevelDepartment",empCode)
    }
    @Throws(Exception::class)
    fun onClick(v: View) {
        // Every handled button sends psEmpNo as opporunityId and organizationCode as recordId. The
        // three personal-insurance items share source ztky and type MSB and differ only in URL and
        // title. Any other view id does nothing.
        when (v.id) {
            R.id.cibo_button1 -> {
                getBoySJ(psEmpNo, organizationCode)
            }
            // 全流程出单h5
            R.id.cibo_button2 -> {
                getOtherBody(http2,"车险全流程","ztky","A2",psEmpNo,organizationCode)
            }
            // 个人保险按钮
            R.id.cibo_button3_item1 -> {
                getOtherBody(http3,"个人重疾险","ztky","MSB",psEmpNo,organizationCode)
            }
            R.id.cibo_button3_item2 -> {
                getOtherBody(http4,"女性特定险","ztky","MSB",psEmpNo,organizationCode)
            }
            R.id.cibo_button3_item3 -> {
                getOtherBody(http5,"中老年防癌险","ztky","MSB",psEmpNo,organizationCode)
            }
            else -> {
            }
        }
    }

    @Throws(Exception::class)
    fun getOtherBody(http: String, title: String,source: String,type: String,opporunityId: String?,recordId: String?) {
        // Only type and source go into otherBody. The map is converted to JSON and encrypted by
        // AESUtil.aesEncrypt with a fixed key.
        val otherBodyMap = HashMap<String, String>()
        otherBodyMap["type"] = type
        otherBodyMap["source"] = source
        //json 转string
        val aesRes = AESUtil.aesEncrypt(
            JsonUtil.toJson(otherBodyMap),
            "YOUR_AES_KEY_16B"
        )
        val params = "opporunityId=${opporunityId}&recordId=${recordId}"
        // The ciphertext is appended as otherBody after the base URL's own query. For example,
        // http3 with psEmpNo P1 and organizationCode O1 ends with
        // "&otherBody=<ciphertext>&opporunityId=P1&recordId=O1".
        val https = "$http&otherBody=$aesRes&${params}"
        Log.e("TAG", "getOtherBody:https = $https" )
        // CustomWebActivity receives the full address under "url" and the screen caption under
        // "title".
        val intent = Intent(this@CpicActivity, CustomWebActivity::class.java)
        intent.putExtra("url",https)
        intent.putExtra("title",title)
        startActivity(intent)
    }

    /**
     * Unlike getOtherBody, this adds no otherBody. http1 gets only the two ids, so P1 and O1 give
     * an address ending in "&opporunityId=P1&recordId=O1".
     */
    private fun getBoySJ(opporunity: String?, record: String?) {
        val params = "opporunityId=${opporunity}&recordId=${record}"
        val https = "$http1&${params}"
        val intent = Intent(this@CpicActivity, CustomWebActivity::class.java)
        intent.putExtra("url",https)
        intent.putExtra("title","车险商机")
        startActivity(intent)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_cpic
    }

}
