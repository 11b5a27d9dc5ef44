package register

import registration.NickFragment

/** The nick form of a registration after a social sign-in, which needs no e-mail or password. */
class RegisterFragment : NickFragment() {

    override fun getScreenName() = "RegisterFragment"

    fun continueRegistration() = initViews()

    companion object {
        fun newInstance() = RegisterFragment()
    }
}
