/*
 * Lets the user pick how to sign in: an underlined email login link, a register card, and Google,
 * Facebook and Huawei cards shown only when the view model lists that login type. Login and
 * register run as child activities, and their results come back through onActivityResult. Social
 * sign-in goes through the view model, whose events either finish login, show a failure message or
 * open social registration for an unknown account. Each route that succeeds ends in onLoggedIn. On
 * every start, a reminder popup that begins hidden in onCreate slides down after a delay.
 */
package pl.lorletix.y24.mobi.android.ui.activities.chooselogin

import app.analytics.AnalyticsCleaner
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.facebook.ChooseLoginViewModel
import app.facebook.LoginState
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.login.LoginActivity
import pl.lorletix.y24.mobi.android.ui.activities.register.RegisterActivity
import pl.lorletix.y24.mobi.android.ui.activities.socialregister.SocialRegisterActivity
import pl.lorletix.y24.mobi.android.util.setVisible
import progress.observeProgress
import app.ui.delayed
import app.ui.addPaintFlags

class ChooseLoginActivity : AbstractActivity() {

    override val tag = "ChooseLoginActivity"
    private val viewModel: ChooseLoginViewModel by viewModel()

    override fun getScreenName() = tag

    /**
     * Every result goes to the view model first, whatever its request code. Only codes 2 (login),
     * 1 (register) and 2345 (social register) with RESULT_OK count as a finished login here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
        // login, register and social register results
        if (requestCode in arrayOf(2, 1, 2345) &&
            resultCode == Activity.RESULT_OK) {
            onLoggedIn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_login)

        // setup
        findViewById<TextView>(R.id.loginButton).addPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        findViewById<TextView>(R.id.loginButton).setOnClickListener {
            startActivityForResult(
                Intent(this, LoginActivity::class.java),
                2,
            )
        }

        // A card whose login type is missing from socialAuthTypes is hidden, but its click
        // listener is still set below.
        viewModel.socialAuthTypes.let { authTypes ->
            findViewById<CardView>(R.id.loginGooglasButton).setVisible(LoginType.GOOGLE_SIGN_IN in authTypes)
            findViewById<CardView>(R.id.loginFacebookButton).setVisible(LoginType.FACEBOOK in authTypes)
            findViewById<CardView>(R.id.loginHuaweiButton).setVisible(LoginType.HUAWEI_ID in authTypes)
        }
        findViewById<CardView>(R.id.loginGooglasButton).setOnClickListener { startSocialLogin(LoginType.GOOGLE_SIGN_IN) }
        findViewById<CardView>(R.id.loginFacebookButton).setOnClickListener { startSocialLogin(LoginType.FACEBOOK) }
        findViewById<CardView>(R.id.loginHuaweiButton).setOnClickListener { startSocialLogin(LoginType.HUAWEI_ID) }
        findViewById<CardView>(R.id.button_register).setOnClickListener {
            startActivityForResult(
                Intent(this, RegisterActivity::class.java),
                1,
            )
        }

        // The popup starts hidden and uses only its title and the underlined Close button; the
        // image, second title and second button stay hidden. showPopup makes it visible later.
        findViewById<LinearLayout>(R.id.popupDialogContainer).setVisible(false)
        findViewById<ImageView>(R.id.imageView).setVisible(false)
        findViewById<TextView>(R.id.titleText).setVisible(false)
        findViewById<TextView>(R.id.buttonTwo).setVisible(false)
        findViewById<TextView>(R.id.popup_title).setText(R.string.Reminder)
        findViewById<TextView>(R.id.buttonOne).addPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        findViewById<TextView>(R.id.buttonOne).setText(R.string.Close)
        findViewById<TextView>(R.id.buttonOne).setOnClickListener {
            findViewById<LinearLayout>(R.id.popupDialogContainer).setVisible(false)
        }

        // events
        // progress
        viewModel.progress.observeProgress(this)
        // fetch result
        viewModel.events.let { event ->
            event.observe(this) { status ->
                when (status) {
                    // LoggedIn is matched by equality with its single INSTANCE. The other two
                    // states are matched by type so their fields can be read, and any other state
                    // is ignored.
                    LoginState.LoggedIn.INSTANCE -> onLoggedIn()
                    is LoginState.LoginFailed -> showMessage(status.msg)
                    is LoginState.AccountNotFound -> startSocialRegister(status.type, status.token, status.email)
                    else -> {}
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on each onStart, so coming back from a child activity schedules the popup again.
        delayed(1000L, Dispatchers.Main) { showPopup() }
    }

    private fun showPopup(){
        val popUpLayout = findViewById<LinearLayout>(R.id.popupDialogContainer)
        popUpLayout.setVisible(true)

        val set = AnimationSet(true)

        // Moves on y only, from one own height above (-1.0 relative to self) down to its laid-out
        // place.
        val slideDownAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0f)

        val interpolator = OvershootInterpolator()

        // The set shares this interpolator with its animations, so the slide overshoots past 0 and
        // settles back.
        set.interpolator = interpolator
        val duration = 1000.toLong()
        slideDownAnimation.duration = duration
        slideDownAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        set.addAnimation(slideDownAnimation)


        // With a 0.25 delay and a 1000 ms animation, each child of the container starts 250 ms
        // after the one before. The animation plays on the container's children the next time it
        // lays them out.
        val controller = LayoutAnimationController(set, 0.25f)
        findViewById<LinearLayout>(R.id.popupDialogContainer).layoutAnimation = controller
    }


    private fun onLoggedIn() {
        // The steps below run in order inside one coroutine: an optional wait, then tracking, then
        // navigation. If the user is already logged in, delayBeforeLogin runs before anything
        // else.
        lifecycleScope.launchWhenCreated {
            if (isLoggedIn()) {
                delayBeforeLogin()
            }
            AnalyticsCleaner.trackLogin()

            ActivityNavigator.toLogged(this@ChooseLoginActivity)
            // Finishing removes this screen once the logged-in screen has been opened.
            finish()
        }
    }

    private fun startSocialLogin(type: LoginType) {
        viewModel.requestSocialLogin(this, type)
    }

    private fun startSocialRegister(type: LoginType, token: String?, email: String?) {
        // Token and email may be null and are passed on as they are, under the same keys
        // SocialRegisterActivity reads. Its result comes back as request code 2345.
        startActivityForResult(Intent(this, SocialRegisterActivity::class.java).apply {
            putExtra("EXTRA_AUTH_TYPE", type)
            putExtra("EXTRA_EMAIL", email)
            putExtra("EXTRA_TOKEN", token)
        }, 2345)
    }
}
