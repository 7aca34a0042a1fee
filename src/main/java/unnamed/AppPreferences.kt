/*
 * Keeps the app's settings in one lazily created SharedPreferences: server addresses, the API
 * token, user and click ids, and the selected company with its city center and map bounds. Each
 * address getter reads an optional stored host for its service and falls back to ServerConfig's
 * host, always with ServerConfig's scheme. Every writer commits through apply, so the disk write
 * happens in the background while later reads in the process see the new value at once.
 */
package unnamed

import android.content.SharedPreferences

object AppPreferences {
    @JvmField
    val preferencesLazy = lazy(PreferencesInitializer.INSTANCE)
    @get:JvmName("prefsValue")
    val prefs: SharedPreferences get() = preferencesLazy.value

    /** The same preferences under the names the callers use. */
    fun getPrefs(): SharedPreferences = prefs

    fun sharedPreferences(): SharedPreferences = prefs

    fun preferences(): SharedPreferences = prefs

    fun shared(): SharedPreferences = prefs

    fun prefs(): SharedPreferences = prefs

    fun cityLocation(): GeoPoint? = getCityCenter()

    val logger: Logger get() = LOG

    /**
     * Example: with API_HOST stored as h, the result is the API scheme followed by
     * ://h/passenger_api; with nothing stored, the host comes from ServerConfig instead.
     */
    fun getApiBaseUrl(): String  = "${ServerConfig.apiScheme}://${prefs.getString(API_HOST, null) ?: DEFAULT_API_HOST}/passenger_api"

    fun getDefaultApiUrl(): String = "${ServerConfig.apiScheme}://$DEFAULT_API_HOST/passenger_api"

    fun getWsBaseUrl(): String = "${ServerConfig.wsScheme}://${prefs.getString(WS_HOST, null) ?: DEFAULT_WS_HOST}/cable"

    /** The log service's address (pinged on request, and the remote log's sink): the LOG_HOST setting. */
    fun getLogServiceUrl(): String = "${ServerConfig.apiScheme}://${prefs.getString(LOG_HOST, null) ?: DEFAULT_LOG_HOST}"

    /**
     * Both floats default to 0, so a center that was never saved, or one cleared by
     * saveCompany(null), comes back as null, and so does a stored center at exactly 0,0.
     */
    fun getCityCenter(): GeoPoint? {
        val lat = prefs.getFloat(CITY_CENTER_LATITUDE, 0.0f)
        val lng = prefs.getFloat(CITY_CENTER_LONGITUDE, 0.0f)
        return if (lat == 0.0f && lng == 0.0f) null else GeoPoint(lat.toDouble(), lng.toDouble())
    }

    fun setApiToken(token: String) {
        LOG.d("setApiToken")
        prefs.edit().putString(TOKEN, token).apply()
    }

    fun setUserId(id: String) {
        LOG.i("setUserID $id")
        putOrRemove(USER_ID, id)
    }

    fun setClickId(id: String) {
        LOG.i("setClickId $id")
        putOrRemove(CLICK_ID, id)
    }

    fun clearUser() {
        LOG.i("clearUser")
        prefs.edit().remove(USER_ID).apply()
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * A null value deletes the key rather than storing null, so getString then returns null for
     * it.
     */
    fun putOrRemove(key: String, value: String?) {
        if (value == null) {
            prefs.edit().remove(key).apply()
        } else {
            prefs.edit().putString(key, value).apply()
        }
    }

    /**
     * A null company clears every company key: putString with null removes the entry, and the
     * coordinate and bounds floats are set to 0, which getCityCenter reads as no center.
     */
    fun saveCompany(company: Company?) {
        LOG.d("setCompany $company")
        prefs.edit()
            .putString(COMPANY_ID, company?.id)
            .putString(COMPANY_LOCALE, company?.locale)
            .putString(COMPANY_NAME, company?.companyName())
            .putString(CITY_NAME, company?.cityName())
            .putFloat(CITY_CENTER_LATITUDE, company?.cityCenter()?.latitude()?.toFloat() ?: 0.0f)
            .putFloat(CITY_CENTER_LONGITUDE, company?.cityCenter()?.longitude()?.toFloat() ?: 0.0f)
            .putFloat(BOUNDS_NORTH, company?.bounds()?.north()?.toFloat() ?: 0.0f)
            .putFloat(BOUNDS_WEST, company?.bounds()?.west()?.toFloat() ?: 0.0f)
            .putFloat(BOUNDS_SOUTH, company?.bounds()?.south()?.toFloat() ?: 0.0f)
            .putFloat(BOUNDS_EAST, company?.bounds()?.east()?.toFloat() ?: 0.0f)
            .putString(WEBSITE_URL, company?.websiteUrl())
            .apply()
    }

    /**
     * Overwrites only the four bounds keys and leaves the rest of the company data as saveCompany
     * left it.
     */
    fun saveBounds(value: MapBounds) {
        prefs.edit()
            .putFloat(BOUNDS_NORTH, value.north().toFloat())
            .putFloat(BOUNDS_WEST, value.west().toFloat())
            .putFloat(BOUNDS_SOUTH, value.south().toFloat())
            .putFloat(BOUNDS_EAST, value.east().toFloat())
            .apply()
    }

    @JvmField
    val LOG = Logger("Preferences")

    private const val API_HOST = "API_HOST"
    /**
     * A getter rather than a stored value, so each URL build reads ServerConfig afresh.
     */
    private val DEFAULT_API_HOST get() = ServerConfig.apiHost
    private const val WS_HOST = "WS_HOST"
    private val DEFAULT_WS_HOST get() = ServerConfig.wsHost
    private const val LOG_HOST = "LOG_HOST"
    private val DEFAULT_LOG_HOST get() = ServerConfig.logHost
    private const val CITY_CENTER_LATITUDE = "CITY_CENTER_LATITUDE"
    private const val CITY_CENTER_LONGITUDE = "CITY_CENTER_LONGITUDE"
    private const val TOKEN = "TOKEN"
    private const val USER_ID = "USER_ID"
    private const val CLICK_ID = "CLICK_ID"
    private const val COMPANY_ID = "COMPANY_ID"
    private const val COMPANY_LOCALE = "COMPANY_LOCALE"
    private const val COMPANY_NAME = "COMPANY_NAME"
    private const val CITY_NAME = "CITY_NAME"
    private const val BOUNDS_NORTH = "BOUNDS_NORTH"
    private const val BOUNDS_WEST = "BOUNDS_WEST"
    private const val BOUNDS_SOUTH = "BOUNDS_SOUTH"
    private const val BOUNDS_EAST = "BOUNDS_EAST"
    private const val WEBSITE_URL = "WEBSITE_URL"
}
