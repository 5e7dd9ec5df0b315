package unnamed

/**
 * The app's reset guides, read once from assets.
 */
object ResetDataProviders {

    private val provider by lazy { ResetDataProvider(AppContextProvider.getAppContext()) }

    fun get(): ResetDataProvider = provider
}
