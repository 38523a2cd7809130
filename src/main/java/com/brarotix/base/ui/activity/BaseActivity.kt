/*
 * Base screen whose subclass supplies the layout, title and presenter. onCreate sets the content
 * view, styles the view with id toolbar if there is one, then builds the presenter unless one is
 * already set. onDestroy runs the presenter's teardown and drops it before the platform teardown.
 * System bar tinting is applied on demand.
 */
package com.brarotix.base.ui.activity

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.brarotix.base.R
import com.brarotix.base.presenter.BasePresenter
import com.readystatesoftware.systembartint.SystemBarTintManager

abstract class BaseActivity<Presenter : BasePresenter> : AppCompatActivity() {
    var mToolbar: Toolbar? = null
    var presenter: Presenter? = null
    protected open val TAG: String = this::class.java.simpleName

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        mToolbar = findViewById(R.id.toolbar)
        initToolbar(mToolbar)
        // A presenter assigned before this check is kept rather than replaced.
        if (presenter == null) {
            presenter = getPresenterInstance()
        }
    }

    @CallSuper
    override fun onDestroy() {
        presenter?.onDestroy()
        presenter = null
        Log.d(TAG, "destroyed context in presenter")
        super.onDestroy()
    }

    private fun initToolbar(toolbar: Toolbar?) {
        if (toolbar != null) {
            val typedValue = TypedValue()
            // The theme's toolbar_textcolor attribute must resolve to a colour resource, since
            // resourceId is passed to getColor.
            theme.resolveAttribute(R.attr.toolbar_textcolor, typedValue, true)
            toolbar.setTitleTextColor(
                ContextCompat.getColor(this, typedValue.resourceId)
            )
            toolbar.title = getTitleString()
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            // A nonzero value switches to the layout's TextView with id title: the built-in title
            // is blanked and the custom view gets the text and colour.
            if (getTitleResId() != 0) {
                toolbar.title = ""
                val title: TextView = toolbar.findViewById(R.id.title)
                title.text = getTitleString()
                title.setTextColor(
                    ContextCompat.getColor(this, typedValue.resourceId)
                )
            }
            // The toolbar becomes the action bar after its title and icon are set; both home flags
            // default to true through the overridable hooks.
            setSupportActionBar(toolbar)
            //设置成为首页按钮时
            supportActionBar?.setHomeButtonEnabled(isHomeButtonEnabled())
            //true：在标题栏前显示一个返回的按钮
            supportActionBar?.setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled())
            // Navigation taps go to onBackPressed whatever the home flags say.
            toolbar.setNavigationOnClickListener { onPressNavigation() }
        }
    }

    protected open fun isDisplayHomeAsUpEnabled(): Boolean = true

    protected open fun isHomeButtonEnabled(): Boolean = true

    protected open fun getTitleString(): String? = null

    protected abstract fun getTitleResId(): Int

    protected abstract fun getContentViewId(): Int

    private fun onPressNavigation() {
        onBackPressed()
    }

    /**
     * Turns on translucent bars first, then tints both the status and navigation bars with the
     * resource colour.
     */
    fun setSystemBarTint(@ColorRes colorRes: Int) {
        setTranslucentStatus(true)
        val tintManager = SystemBarTintManager(this)
        tintManager.isStatusBarTintEnabled = true
        tintManager.setNavigationBarTintEnabled(true)
        tintManager.setTintColor(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Takes a resolved colour int instead of a resource id.
     */
    fun setSystemBarTintByColor(color: Int) {
        setTranslucentStatus(true)
        val tintManager = SystemBarTintManager(this)
        tintManager.isStatusBarTintEnabled = true
        tintManager.setNavigationBarTintEnabled(true)
        tintManager.setTintColor(color)
    }

    /**
     * When on is true, sets the translucent status bit and adds the translucent status and
     * navigation flags; when false, clears only the status bit and leaves navigation translucency
     * set.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun setTranslucentStatus(on: Boolean) {
        val win: Window = window
        val winParams: WindowManager.LayoutParams = win.attributes
        val bits: Int = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        if (on) {
            winParams.flags = winParams.flags or bits
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        // Writing the attributes back applies the edited flags.
        win.attributes = winParams
    }

    fun changeStatusBarColor(@ColorRes color: Int) {
        setSystemBarTint(color)
    }

    protected abstract fun getPresenterInstance(): Presenter

    fun handleError(error: Throwable?) {

    }
}
