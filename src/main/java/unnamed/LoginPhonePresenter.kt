/*
 * Presenter for phone login: loginWithPhone sends a phone login mutation through the repository of
 * the lazily resolved auth model and routes the outcome to callbacks on the main thread.
 */
package unnamed

import io.reactivex.rxkotlin.addTo

class LoginPhonePresenter(view: LoginPhoneView) :
    BasePresenter("LoginPhonePresenter", view.host) {

    val phoneModel: LazyValue = Lazies.create(LoginProviders.PHONE_MODEL)
    val authModel: LazyValue = Lazies.create(LoginProviders.AUTH_MODEL)

    val view: LoginPhoneContract = view

    /** Opens the next login screens. */
    val navigator: Lazy<Any> = lazy(LoginProviders.NAVIGATOR)

    fun loginWithPhone(phone: String, isOwnMobile: Boolean) {
        // The trailing ints are default-argument masks of the helpers
        Logger.info(getLogger(), "onLoginClick", null, arrayOf<Any>(), 6)
        // The auth model is resolved on first use, and its repository is resolved the same way
        // before the mutation is built.
        val model = authModel.getValue() as PhoneAuthModel
        Logger.debug(model.logger, "submitPhone $phone", arrayOf<Any>())

        val repository = model.repository.getValue() as PhoneLoginRepository
        Logger.info(repository.logger, "submitPhone $phone,$isOwnMobile", null, arrayOf<Any>(), 6)
        val input = PhoneLoginInput(phone, isOwnMobile)
        val mutation = PhoneLoginMutation(input)
        val client = repository.graphClient()
        val observable = RxCalls.single(client.mutation(mutation)).toObservable()
        // The start time is taken while the chain is assembled, not at subscription, and is handed
        // to TimedRequestFunction with the login-phone tag.
        val startedAt = Clock.nowMillis()
        val single = observable.singleOrError()
        val timed = Helpers.flatMapSingle(TimedRequestFunction(10, "login-phone", startedAt), single, "flatMap(...)")
        val maybe = timed.flatMapMaybe(FunctionWrapper(LoginMaybeMapper.INSTANCE, 10))
        // The returned disposable is added to disposables so it can be disposed together with the
        // others.
        RxSubscribe.subscribeBy(
            RxSubscribe.observeOnMain(maybe),
            PresenterCallback(this, 0),
            PresenterCallback(this, 1),
            PhoneCallback(5, this, phone),
            PhoneResultCallback(this, phone, isOwnMobile, 1),
            PresenterCallback(this, 2),
            32,
        ).addTo(disposables)
    }
}
