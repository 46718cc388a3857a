/*
 * Gives each setup step one shared screen: progress dots, title, subtitle, image, a next button
 * and an optional tutorial video button. Subclasses set the step fields through the assign*
 * setters before the view is built. onViewCreated then binds content, builds the dots, wires
 * clicks and starts the current dot's animation, in that order. step, title, subTitle and imgResId
 * have no usable default, so reading them before they are set throws. The next button calls
 * onNextStep, the subtitle span calls onSubTitleClick, and the tutorial button opens a link.
 */
package com.ixvinix.myair.fragment

import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.BleConnectionStepBinding
import com.ixvinix.myair.util.FragmentExtKt.getUrl
import com.ixvinix.myair.util.FragmentExtKt.goToLink
import com.ixvinix.myair.util.withClickableSpan
import kotlin.properties.Delegates

/**
 * 步驟畫面的共用基底 Fragment
 *
 * 角色：
 *   - 共用的版型，包含：進度點 (indicator)、標題、副標、圖片、下一步按鈕、教學影片按鈕。
 *   - 各步驟的差異由子類實作兩個抽象方法：
 *       - onSubTitleClick()：副標被點擊時要做的事
 *       - onNextStep()：按下「下一步」時要做的事
 *
 */
abstract class IndicatorStepFragment : BackHandlingFragment(), View.OnClickListener {

    /**
     * Holds a value only between onCreateView and onDestroyView; the !! accesses rely on that
     * window.
     */
    private var binding: BleConnectionStepBinding? = null

    // ============================================================
    // 流程狀態（由子類在建立時設定對應的值）
    // ============================================================

    /** 目前是第幾步（1-based） */
    protected var step by Delegates.notNull<Int>()

    /** 步驟點 (indicator) 的總數 */
    var indicatorCount = 0
        /**
         * With the default 0, setupIndicators draws no dots, because indicatorCount < step holds
         * for any step of 1 or more.
         */
        protected set

    /** 主標題文字 */
    protected lateinit var title: String

    /** 副標題文字 */
    protected lateinit var subTitle: String

    /** 主圖片 resource id */
    protected var imgResId by Delegates.notNull<Int>()

    /** 「下一步」按鈕文字；空字串表示沿用 layout 預設 */
    protected var nextStepText: String = ""

    /** 是否顯示「觀看設定教學影片」按鈕 */
    var hasTutorialVideo = false
        /**
         * bindContent only sets the tutorial button VISIBLE when this is true; when false, the
         * button keeps the visibility the layout gives it.
         */
        protected set

    /** 副標題是否可被點擊（呼叫 onSubTitleClick） */
    var subTitleClickable = true
        protected set

    // 子類在 onAttach 以這些方法設定上面的值
    @JvmName("assignStep") protected fun setStep(value: Int) { step = value }
    @JvmName("assignIndicatorCount") protected fun setIndicatorCount(value: Int) { indicatorCount = value }
    @JvmName("assignTitle") protected fun setTitle(value: String) { title = value }
    @JvmName("assignSubTitle") protected fun setSubTitle(value: String) { subTitle = value }
    @JvmName("assignImgResId") protected fun setImgResId(value: Int) { imgResId = value }
    @JvmName("assignNextStepText") protected fun setNextStepText(value: String) { nextStepText = value }
    @JvmName("assignHasTutorialVideo") protected fun setHasTutorialVideo(value: Boolean) { hasTutorialVideo = value }
    @JvmName("assignSubTitleClickable") protected fun setSubTitleClickable(value: Boolean) { subTitleClickable = value }

    // ============================================================
    // 子類需實作
    // ============================================================

    /** 點擊副標題時的行為 */
    abstract fun onSubTitleClick()

    /** 點擊「下一步」按鈕時的行為 */
    abstract fun onNextStep()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BleConnectionStepBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupIndicators must run before startIndicatorTransitions, since it is what creates the
        // animators and drawable that the start call uses.
        bindContent()
        setupIndicators()
        setupClickListeners()
        startIndicatorTransitions()
    }

    // ============================================================
    // 進度點 (indicator)
    // ============================================================

    /**
     * 初始化所有進度點。
     *
     * 規則：
     *   - 第 N 點：當 N < step 時亮起來（表示已完成的步驟）。
     *   - 第 N 點：當 step == N 時播放「走到此步」的動畫。
     */
    private fun setupIndicators() {
        // Clearing first keeps dots from piling up when the view is rebuilt.
        binding!!.llIndicator.removeAllViews()

        // If step is 0 or exceeds indicatorCount, the row is left empty and no animation is set
        // up.
        if (step < 1 || indicatorCount < step) return

        for (position in 1..indicatorCount) {
            val indicatorView = createIndicatorView()

            when {
                // For example, with step 3 and count 5, dots 1 and 2 are lit, dot 3 animates, and
                // dots 4 and 5 stay unlit.
                position < step -> applyIndicatorActiveStyle(indicatorView)
                position == step -> setupIndicatorAnimation(indicatorView)
            }

            binding!!.llIndicator.addView(indicatorView)
        }

        binding!!.llIndicator.invalidate()
    }

    /** 套用「已亮起」的進度點外觀 */
    private fun applyIndicatorActiveStyle(indicatorView: View) {
        indicatorView.findViewById<ImageView>(R.id.iv_indicator).apply {
            setImageResource(R.drawable.viewpaager_indicator_large_color_accent)
        }
    }

    /** 建立一顆「未亮起」的進度點 View */
    private fun createIndicatorView(): View {
        // Inflating with binding.container as parent but attachToRoot false gives the dot layout
        // params without attaching it; the caller adds it to llIndicator.
        val indicatorView = layoutInflater.inflate(
            R.layout.viewpager_indicator,
            binding!!.container,
            false
        )

        indicatorView.findViewById<ImageView>(R.id.iv_indicator).apply {
            setImageResource(R.drawable.viewpager_indicator_large)
            alpha = 1f
        }

        return indicatorView
    }

    /**
     * Set only for the current step's dot, so they stay null when no dot matches step.
     */
    private var indicatorAnimators: Pair<SpringAnimation, SpringAnimation>? = null
    private var indicatorTransition: TransitionDrawable? = null

    /** 設定「現前進行中的那一步」要做的進度點動畫（scale + color） */
    private fun setupIndicatorAnimation(indicatorView: View) {
        // Springs toward 1.5 times the normal size; the high-bouncy damping and very low stiffness
        // give a slow, overshooting grow.
        val scaleXAnim = SpringAnimation(indicatorView, DynamicAnimation.SCALE_X, 1.5f).apply {
            spring.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
            spring.stiffness = SpringForce.STIFFNESS_VERY_LOW
        }
        val scaleYAnim = SpringAnimation(indicatorView, DynamicAnimation.SCALE_Y, 1.5f).apply {
            spring.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
            spring.stiffness = SpringForce.STIFFNESS_VERY_LOW
        }
        indicatorAnimators = scaleXAnim to scaleYAnim

        // The cast throws ClassCastException unless this drawable resource is a
        // TransitionDrawable.
        indicatorTransition = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.indicator_color_transition_drawable
        ) as TransitionDrawable
        indicatorView.findViewById<ImageView>(R.id.iv_indicator).setImageDrawable(indicatorTransition)
    }

    /** 啟動進度點動畫（View 重新建立後呼叫） */
    private fun startIndicatorTransitions() {
        // The null-safe calls mean nothing starts when setupIndicatorAnimation was not reached.
        indicatorAnimators?.first?.start()
        indicatorAnimators?.second?.start()
        // Cross-fades from the drawable's first layer to its second over 1000 ms.
        indicatorTransition?.startTransition(1000)
    }

    // ============================================================
    // 內容繫結
    // ============================================================

    private fun bindContent() {
        binding!!.apply {
            tvTitle.text = title

            // An empty subtitle hides the text view entirely.
            if (subTitle.isNotEmpty()) {
                if (subTitleClickable) {
                    // 副標以 ClickableSpan 包裝，呼叫 onSubTitleClick
                    val spannableString = SpannableString(subTitle)
                    spannableString.withClickableSpan(subTitle, object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onSubTitleClick()
                        }
                    })
                    tvSubTitle.text = spannableString
                    // Without LinkMovementMethod, the TextView does not pass taps to the
                    // ClickableSpan, so onSubTitleClick would never run.
                    tvSubTitle.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // 副標純文字，不可點擊
                    tvSubTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.ixvinix.myair.R.color.white
                        )
                    )
                    tvSubTitle.text = subTitle
                }
                tvSubTitle.visibility = View.VISIBLE
            } else {
                tvSubTitle.visibility = View.GONE
            }

            // imgResId must name a valid drawable resource when the view is created.
            ivStepImg.setImageDrawable(ContextCompat.getDrawable(requireContext(), imgResId))

            // An empty nextStepText leaves the button text from the layout unchanged.
            if (nextStepText.isNotEmpty()) {
                btnNextStep.text = nextStepText
            }

            if (hasTutorialVideo) {
                btnTutorialVideo.visibility = View.VISIBLE
            }
        }
    }

    // ============================================================
    // Click 處理
    // ============================================================

    private fun setupClickListeners() {
        binding!!.btnNextStep.setOnClickListener(this)
        binding!!.btnTutorialVideo.setOnClickListener(this)
        binding!!.ivStepImg.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks from any other registered view match no branch and are ignored.
        when (v?.id) {
            R.id.btn_next_step -> onNextStep()
            R.id.btn_tutorial_video -> openTutorialVideo()
        }
    }

    /** 開啟設定教學影片 */
    private fun openTutorialVideo() {
        // Looks up the tutorial URL by the "myAir.BIND_VIDEO.URL" key, passing R.string.faq_url to
        // getUrl, then hands the result to goToLink.
        goToLink(this, getUrl(this, "myAir.BIND_VIDEO.URL", R.string.faq_url), null)
    }
}
