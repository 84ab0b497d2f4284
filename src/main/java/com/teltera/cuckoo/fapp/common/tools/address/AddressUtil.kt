/*
 * Turns the device's last known position into a short place name by picking a location fix,
 * reverse geocoding it and joining two address fields. getAddressHost is the only public entry
 * point. It caches the LocationManager in lm and stores the latest result in address. Later calls
 * made without permission return that stored value unchanged.
 */
package com.teltera.cuckoo.fapp.common.tools.address

import android.content.Context
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.util.Log
import java.util.Locale

object AddressUtil {
    /**
     * Starts as an empty string. It is set to null when permission is granted but no provider has
     * a last known fix.
     */
    var address: String? = ""
    var lm: LocationManager? = null

    fun getAddressHost(context: Context, isPermission: Boolean): String? {
        if (lm == null) {
            lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        if (isPermission) {
            // Falls back to the network provider's fix only when no enabled provider returned one.
            val location = getLastKnownLocation(context) ?: lm?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            address = location?.let { updateView(it, context) }
        }
        return address
    }
    
    private fun getCriteria(): Criteria {
        return Criteria().apply {
            accuracy = Criteria.ACCURACY_COARSE // 设置为粗略的精度
            isSpeedRequired = false // 不要求设备能够返回有关速度的信息
            isCostAllowed = false // 不允许产生费用
            isBearingRequired = false // 不要求设备返回方向信息
            isAltitudeRequired = false // 不要求设备返回海拔信息
            powerRequirement = Criteria.POWER_LOW // 设置为低功耗
        }
    }

    /**
     * 获取当前定位
     */
    private fun getLastKnownLocation(context: Context): Location? {
        var bestLocation: Location? = null
        val mLocationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = mLocationManager.getProviders(true)
        for (provider in providers) {
            val location = mLocationManager.getLastKnownLocation(provider)
            Log.e("TAG", "provinceCity : ==========\nLocation : $location ")
            // A smaller accuracy value is a tighter radius, so between fixes of 30 m and 500 m the
            // 30 m one wins. Null fixes are skipped.
            if (location != null && (bestLocation == null || location.accuracy < bestLocation.accuracy)) {
                bestLocation = location
            }
        }
        return bestLocation
    }

    /**
     * 更新定位
     */
    private fun updateView(location: Location, context: Context): String {
        val latitude = location.latitude
        val longitude = location.longitude
        Log.e("TAG", "updateUI provinceCity : ========== \n经度: $longitude \n维度: $latitude  ")
        return getAddressByGeoPoint(latitude, longitude, context)
    }

    /**
     * 根据经纬度获取地理位置信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private fun getAddressByGeoPoint(latitude: Double, longitude: Double, context: Context): String {
        return try {
            val geocoder = Geocoder(context, Locale.getDefault())
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            StringBuilder().apply {
                // With adminArea "A" and locality "B" the result is "AB". A missing field adds
                // nothing, and no match gives an empty string.
                if (addresses.isNotEmpty()) {
                    val adsLocation: Address = addresses[0]
                    Log.e("TAG", "getAddressByGeoPoint: ============== adsLocation : $adsLocation")
                    append(adsLocation.adminArea ?: "").append(adsLocation.locality ?: "")
                }
            }.toString()
        } catch (e: Exception) {
            // Any exception, such as one thrown by the geocoder, yields an empty string instead of
            // propagating.
            e.printStackTrace()
            ""
        }
    }
}
