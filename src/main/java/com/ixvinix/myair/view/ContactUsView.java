/*
 * A contact form that inflates its layout into itself, wires every listener in the constructor,
 * checks fields as they change and again on submit, and passes a FormData snapshot to a
 * FormEventListener. The category and user-title pickers open a list popup through PopupMenuHelper
 * with this view as the ItemClickCallback, and onItemClick writes the choice back into the source
 * field. Each validate method records its result as the error of a TextInputLayout, and
 * isFormValid only reads those errors back, so the validators have to run first. The eventsEnabled
 * flag mutes the per-field watchers while the cancel button clears the form. After a submit the
 * loading mask stays up until presentSubmitSuccess, showLoadingMask or the dismiss flow fades it
 * out.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntegerRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ItemContactUsViewBinding;
import com.ixvinix.myair.callback2.ItemClickCallback;
import com.ixvinix.myair.location.NetworkUtils;
import com.ixvinix.myair.location.PopupMenuHelper;
import com.ixvinix.myair.masking.MaskingTransformation;
import com.ixvinix.myair.util.ContextExtKt;
import com.ixvinix.myair.util.EditTextExtKt;
import com.ixvinix.myair.util.TextViewExtKt;
import com.ixvinix.myair.util.ViewExtKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * 聯絡我們 view
 */
public final class ContactUsView extends RelativeLayout implements ItemClickCallback {

    /**
     * Callbacks to the owner of the form. onSubmit fires only after the submit button's checks
     * pass and the loading mask is shown. onBack fires after the cancel button has reset the form.
     */
    public interface FormEventListener {
        /**
         * 如果按下提交，且表單沒有錯誤（初步簡單的錯誤檢查），提交表單觸發此回呼
         * 以表單欄位敘述建構 FormData 物件為參數，並呼叫此函式
         */
        void onSubmit(ContactUsView view, FormData data);

        /**
         * 如果按下清除時
         */
        void onBack(ContactUsView view);
    }

    /**
     * Snapshot of one submission, whose fields are set only by the constructor. username carries
     * the typed name with the chosen title appended.
     */
    public static final class FormData {
        private String category;
        private String question;
        private String username;
        private String email;
        private String phone;

        public FormData(String category,
                        String question,
                        String username,
                        String email,
                        String phone) {
            this.category = category;
            this.question = question;
            this.username = username;
            this.email = email;
            this.phone = phone;
        }

        public final String getCategory() {
            return category;
        }

        public final String getEmail() {
            return email;
        }

        public final String getPhone() {
            return phone;
        }

        public final String getQuestion() {
            return question;
        }

        public final String getUsername() {
            return username;
        }

        /**
         * The identity check comes first; otherwise the other object must be a FormData whose five
         * fields all match through Objects.equals, so two nulls count as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof FormData) {
                    FormData data = (FormData) other;
                    if (Objects.equals(category, data.category) && Objects.equals(question, data.question)
                            && Objects.equals(username, data.username) && Objects.equals(email, data.email)
                            && Objects.equals(phone, data.phone)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Null fields add 0 to the base-31 hash. For example, with every field null except
            // phone "a", each step stays 0 and the result is "a".hashCode(), which is 97.
            int result = (category != null ? category.hashCode() : 0) * 31;
            result = (result + (question != null ? question.hashCode() : 0)) * 31;
            result = (result + (username != null ? username.hashCode() : 0)) * 31;
            result = (result + (email != null ? email.hashCode() : 0)) * 31;
            return result + (phone != null ? phone.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Prints every field value, with an absent one shown as null.
            return "FormData(category=" + category + ", question=" + question + ", username=" + username
                    + ", email=" + email + ", phone=" + phone + ")";
        }
    }

    /**
     * Binding to the inflated layout, assigned once by inflateBinding; every other method reaches
     * its views through it.
     */
    private ItemContactUsViewBinding vb;
    /**
     * The popup most recently opened by either picker; onItemClick dismisses it after a choice.
     */
    private PopupWindow popupWindow;

    /** 是否由欄位內容變更事件觸發 validate... 函式 */
    private boolean eventsEnabled = true;

    /** <email> 是否曾經被變更過一次 */
    private boolean changedEmail;

    /** UI 動畫時間 */
    private long animDuration;
    /**
     * May be null; both callbacks are guarded by a null check.
     */
    private FormEventListener formEventListener;

    public ContactUsView(Context context) {
        this(context, null);
    }

    public ContactUsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactUsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ContactUsView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflation must come before setupListeners, which reads vb at once.
        inflateBinding(context);
        setupListeners();
        // The platform's short animation duration in milliseconds, used by every fade in this
        // view.
        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /** 是否有變更內容以取代 email 字串 */
    public boolean isChangedEmail() {
        return changedEmail;
    }

    /** isChangedEmail under the getter name that makes changedEmail a Kotlin property. */
    public boolean getChangedEmail() {
        return changedEmail;
    }

    /** 設定變更 <email> 內容旗標 */
    public void setChangedEmail(boolean changed) {
        this.changedEmail = changed;
    }

    /** 設定表單動作事件處理器 */
    public void setFormEventListener(FormEventListener l) {
        this.formEventListener = l;
    }

    public FormEventListener getFormEventListener() {
        return formEventListener;
    }

    /**
     * Hides the progress ring and fades the loading mask out, which leaves the form as it was and
     * does not show the success panel.
     */
    public void showLoadingMask() {
        ItemContactUsViewBinding vb = this.vb;
        vb.loadingProgressBar.hide();
        ViewExtKt.fadeOut(vb.flContactUsLoadingMask, animDuration, null);
    }

    /**
     * Exposes the email field itself, for example so the owner can fill it in. While changedEmail
     * is false, the first edit of a non-empty value clears it and drops the mask.
     */
    public TextInputEditText getUserEmail() {
        ItemContactUsViewBinding vb = this.vb;
        return vb.etContactUsUserEmail;
    }

    /** 將表單填寫畫面轉為顯示表單送出成功 */
    public void presentSubmitSuccess() {
        ItemContactUsViewBinding vb = this.vb;
        vb.loadingProgressBar.hide();
        // The form and the mask fade out together; the success panel starts fading in only from
        // the mask's completion callback.
        ViewExtKt.fadeOut(vb.llContactUsForm, animDuration, null);
        ViewExtKt.fadeOut(vb.flContactUsLoadingMask, animDuration, () -> {
            ViewExtKt.fadeIn(vb.llContactUsSubmitSuccess, animDuration, null);
            return Unit.INSTANCE;
        });
    }

    private void inflateBinding(Context context) {
        try {
            // attachToRoot is true, so the layout becomes this view's child. Any exception is
            // logged and not rethrown.
            this.vb = ItemContactUsViewBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true);
        } catch (Exception e) {
            Log.e("ContactUsView", "get LayoutInflater error: " + e.getMessage(), e);
        }
    }

    private void setupListeners() {
        ItemContactUsViewBinding vb = this.vb;
        // The email field starts with a masking transformation, which the beforeTextChanged hook
        // below removes on the first real edit.
        vb.etContactUsUserEmail.setTransformationMethod(
                new MaskingTransformation(3, null));
        // The category picker opens on click and anchors at the END|BOTTOM of the field, shifted
        // left by the field's total right padding. The selection comes back through onItemClick.
        vb.tvContactUsOpinionCategory.setOnClickListener((View v) -> {
            hideKeyboard();
            popupWindow = PopupMenuHelper.INSTANCE.showListPopup(
                    getContext(),
                    this.getResources().getStringArray(R.array.contact_us_opinion_categories),
                    vb.tvContactUsOpinionCategory,
                    new Point(-vb.tvContactUsOpinionCategory.getTotalPaddingRight(), 0),
                    Gravity.END | Gravity.BOTTOM,
                    this);
        });
        // The title picker opens only on ACTION_UP and is shifted left by the field's measured
        // width. Returning true consumes every touch event, so the field itself never handles the
        // touch.
        vb.tvContactUsUserTitle.setOnTouchListener((v, motionEvent) -> {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                hideKeyboard();
                popupWindow = PopupMenuHelper.INSTANCE.showListPopup(
                        getContext(),
                        this.getResources().getStringArray(R.array.contact_us_user_titles),
                        vb.tvContactUsUserTitle,
                        new Point(-vb.tvContactUsUserTitle.getMeasuredWidth(), 0),
                        Gravity.END | Gravity.BOTTOM,
                        this);
            }
            return true;
        });

        // Each watcher rechecks only its own field, and only while eventsEnabled is true, so
        // resetForm can clear the fields under cancel without raising errors for missing input.
        TextViewExtKt.afterTextChanged2(vb.tvContactUsOpinionCategory, s -> {
            if (eventsEnabled) {
                updateCategoryError();
            }
            return Unit.INSTANCE;
        });
        EditTextExtKt.afterTextChanged(vb.etContactUsOpinionDesc, s -> {
            if (eventsEnabled) {
                validateOpinion();
            }
            return Unit.INSTANCE;
        });
        EditTextExtKt.afterTextChanged(vb.etContactUsUsername, s -> {
            if (eventsEnabled) {
                validateUsername();
            }
            return Unit.INSTANCE;
        });
        EditTextExtKt.afterTextChanged(vb.tvContactUsUserTitle, s -> {
            if (eventsEnabled) {
                validateUserTitle();
            }
            return Unit.INSTANCE;
        });
        // Phone and email both run the combined check, because filling either one satisfies the
        // at-least-one rule.
        EditTextExtKt.afterTextChanged(vb.etContactUsUserPhone, s -> {
            if (eventsEnabled) {
                validatePhoneAndEmail();
            }
            return Unit.INSTANCE;
        });
        // 第一次修改已填入（遮罩顯示）的 email 時，清空內容並取消遮罩
        EditTextExtKt.beforeTextChanged(vb.etContactUsUserEmail, () -> {
            CharSequence email = vb.etContactUsUserEmail.getText();
            // changedEmail is set before setText(null), so the text change caused by clearing
            // cannot enter this branch a second time.
            if (email != null && email.length() != 0 && !isChangedEmail()) {
                setChangedEmail(true);
                vb.etContactUsUserEmail.setText(null);
                vb.etContactUsUserEmail.setTransformationMethod(null);
            }
            return Unit.INSTANCE;
        });
        EditTextExtKt.afterTextChanged(vb.etContactUsUserEmail, s -> {
            if (eventsEnabled) {
                validatePhoneAndEmail();
            }
            return Unit.INSTANCE;
        });

        // Events are off during the reset and back on before onBack, so later typing is checked
        // again.
        vb.cancelButton.setOnClickListener(view -> {
            eventsEnabled = false;
            resetForm();
            eventsEnabled = true;
            if (formEventListener != null) {
                formEventListener.onBack(this);
            }
        });
        vb.submitFormButton.setOnClickListener(view -> {
            hideKeyboard();

            // Every validator runs here, even on fields never touched, so the errors reflect the
            // current content before isFormValid reads them.
            updateCategoryError();
            validateOpinion();
            validateUsername();
            validateUserTitle();
            validatePhoneAndEmail();

            if (isFormValid()) {
                // Title is appended with no separator, so the name "Amy" with the title "Ms."
                // gives "AmyMs.". Email and phone are null only when their getText() is null and
                // may otherwise be empty strings.
                FormData data = new FormData(
                        vb.tvContactUsOpinionCategory.getText().toString(),
                        String.valueOf(vb.etContactUsOpinionDesc.getText()),
                        String.valueOf(vb.etContactUsUsername.getText()) + vb.tvContactUsUserTitle.getText(),
                        vb.etContactUsUserEmail.getText() != null
                                ? vb.etContactUsUserEmail.getText().toString()
                                : null,
                        vb.etContactUsUserPhone.getText() != null
                                ? vb.etContactUsUserPhone.getText().toString()
                                : null);

                // 顯示螢幕遮罩，前景 loading 進度環
                ViewExtKt.fadeIn(vb.flContactUsLoadingMask, animDuration, null);
                // The mask and ring come up before onSubmit runs, so the listener's work happens
                // behind the mask.
                vb.loadingProgressBar.show();

                if (formEventListener != null) {
                    formEventListener.onSubmit(this, data);
                }
            }

            // This network check runs apart from the validity check, so the toast can appear
            // whether or not onSubmit was called.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ContextExtKt.showToastResId(
                        getContext(),
                        R.string.app_update_fail_no_network_connection,
                        Toast.LENGTH_LONG
                );
            }
        });
        // Leaves the success panel for a cleared form.
        vb.dismissButton.setOnClickListener(view -> showSubmitSuccess());
    }

    /**
     * When the category text still equals the placeholder string, no category counts as chosen, so
     * an error and a red underline are set; otherwise both are reset to the hint gray. onItemClick
     * with a null position writes the placeholder back, which counts as missing.
     */
    private void updateCategoryError() {
        String allHint = getContext().getString(R.string.contact_us_opinion_category);
        if (vb.tvContactUsOpinionCategory.getText().toString().equals(allHint)) {
            vb.tilContactUsOpinionCategory.setError(getContext().getString(R.string.contact_us_err_missing_category));
            vb.opinionCategoryUnderline.setBackgroundColor(getContext().getColor(R.color.red));
        } else {
            vb.tilContactUsOpinionCategory.setError(null);
            vb.opinionCategoryUnderline.setBackgroundColor(getContext().getColor(R.color.text_hint_gray));
        }
    }

    /** 驗證意見敘述錯誤 */
    private void validateOpinion() {
        ItemContactUsViewBinding vb = this.vb;
        // There are two stages: the blank check runs first, and the length check runs only when it
        // left no error, so the missing message takes precedence over the overflow one.
        EditTextExtKt.validate(
                vb.etContactUsOpinionDesc,
                OpinionNotBlankValidator.INSTANCE,
                getContext().getString(R.string.contact_us_err_missing_description),
                vb.tilContactUsOpinionDesc);
        if (vb.tilContactUsOpinionDesc.getError() == null) {
            String overflowMsg = formatOverflowMessage(R.integer.contact_us_opinion_desc_max_chars);
            EditTextExtKt.validate(
                    vb.etContactUsOpinionDesc,
                    new OpinionLengthCheck(),
                    overflowMsg,
                    vb.tilContactUsOpinionDesc);
        }
        // The background drawable is tinted with the error color while an error stands;
        // setTintList(null) drops the tint again.
        if (vb.tilContactUsOpinionDesc.getError() != null) {
            Drawable dr = vb.etContactUsOpinionDesc.getBackground();
            if (dr != null) {
                dr.setTint(ContextCompat.getColor(getContext(), R.color.error_color_dark));
            }
        } else {
            Drawable dr = vb.etContactUsOpinionDesc.getBackground();
            if (dr != null) {
                dr.setTintList(null);
            }
        }
    }

    /** 驗證姓名錯誤 */
    private void validateUsername() {
        ItemContactUsViewBinding vb = this.vb;
        // The same two-stage blank-then-length check as the opinion field, with no background
        // tint.
        EditTextExtKt.validate(
                vb.etContactUsUsername,
                UsernameNotBlankValidator.INSTANCE,
                getContext().getString(R.string.contact_us_err_missing_username),
                vb.tilContactUsUsername);
        if (vb.tilContactUsUsername.getError() == null) {
            String overflowMsg = formatOverflowMessage(R.integer.contact_us_username_max_chars);
            EditTextExtKt.validate(
                    vb.etContactUsUsername,
                    new UsernameLengthCheck(),
                    overflowMsg,
                    vb.tilContactUsUsername);
        }
    }

    /**
     * 驗證姓名稱謂
     */
    private void validateUserTitle() {
        String title = getContext().getString(R.string.user_title);
        // The placeholder title counts as missing. The title_mr fallback written by onItemClick
        // differs from it and passes.
        boolean wrongUserTitle = String.valueOf(vb.tvContactUsUserTitle.getText()).equals(title);
        if (wrongUserTitle) {
            vb.tilContactUsUserTitle.setError(getContext().getString(R.string.contact_us_err_missing_user_title));
        } else {
            vb.tilContactUsUserTitle.setError(null);
        }
    }

    /**
     * phone / email 至少一個要填寫
     */
    private void validatePhoneAndEmail() {
        ItemContactUsViewBinding vb = this.vb;
        // A field is "wrong" here when its text is null or blank. When both fields are wrong, both
        // get the missing error. Otherwise both errors are cleared and the format check runs only
        // on whichever field is filled.
        String kPhone = vb.etContactUsUserPhone.getText() != null ? String.valueOf(vb.etContactUsUserPhone.getText()) : null;
        boolean wrongPhone = kPhone == null || StringsKt.isBlank(kPhone);
        String kEmail = vb.etContactUsUserEmail.getText() != null ? String.valueOf(vb.etContactUsUserEmail.getText()) : null;
        boolean wrongEmail = kEmail == null || StringsKt.isBlank(kEmail);
        if (wrongPhone && wrongEmail) {
            // phone / email 都為空
            setErrorIfChanged(vb.tilContactUsUserPhone, getContext().getString(R.string.contact_us_err_missing_phone));
            setErrorIfChanged(vb.tilContactUsUserEmail, getContext().getString(R.string.contact_us_err_missing_email));
        } else {
            setErrorIfChanged(vb.tilContactUsUserPhone, null);
            setErrorIfChanged(vb.tilContactUsUserEmail, null);
            if (!wrongPhone)
                validatePhone();
            if (!wrongEmail)
                validateEmail();
        }
        // Length checks run only on fields with no error after the steps above. An empty field
        // that is allowed to be empty reaches the check with length 0.
        if (vb.tilContactUsUserPhone.getError() == null) {
            // The number shown in the message comes from the integer resource, while the limit
            // tested is the layout's counter max length.
            String overflowMsg = formatOverflowMessage(R.integer.contact_us_phone_max_chars);
            EditTextExtKt.validate(
                    vb.etContactUsUserPhone,
                    new PhoneLengthCheck(),
                    overflowMsg,
                    vb.tilContactUsUserPhone);
        }
        if (vb.tilContactUsUserEmail.getError() == null) {
            String overflowMsg = formatOverflowMessage(R.integer.contact_us_email_max_chars);
            EditTextExtKt.validate(
                    vb.etContactUsUserEmail,
                    new EmailLengthCheck(),
                    overflowMsg,
                    vb.tilContactUsUserEmail);
        }
    }

    /** 驗證 email 錯誤 */
    private void validateEmail() {
        ItemContactUsViewBinding vb = this.vb;
        EditTextExtKt.validate(
                vb.etContactUsUserEmail,
                EmailValidator.INSTANCE,
                getContext().getString(R.string.contact_us_err_wrong_email),
                vb.tilContactUsUserEmail);
    }

    /** 驗證手機號碼錯誤 */
    private void validatePhone() {
        ItemContactUsViewBinding vb = this.vb;
        EditTextExtKt.validate(
                vb.etContactUsUserPhone,
                PhoneValidator.INSTANCE,
                getContext().getString(R.string.contact_us_err_wrong_phone),
                vb.tilContactUsUserPhone);
    }

    /**
     * 判斷表單是否有所有欄位通過驗證
     */
    private boolean isFormValid() {
        ItemContactUsViewBinding vb = this.vb;
        // A null or blank error counts as a pass for five fields, but the category passes only on
        // a null error. Nothing is recomputed here.
        boolean kOpinion = vb.tilContactUsOpinionDesc.getError() == null || StringsKt.isBlank(vb.tilContactUsOpinionDesc.getError());
        boolean kUsername = vb.tilContactUsUsername.getError() == null || StringsKt.isBlank(vb.tilContactUsUsername.getError());
        boolean kTitle = vb.tilContactUsUserTitle.getError() == null || StringsKt.isBlank(vb.tilContactUsUserTitle.getError());
        boolean kPhone = vb.tilContactUsUserPhone.getError() == null || StringsKt.isBlank(vb.tilContactUsUserPhone.getError());
        boolean kEmail = vb.tilContactUsUserEmail.getError() == null || StringsKt.isBlank(vb.tilContactUsUserEmail.getError());
        boolean kCategory = vb.tilContactUsOpinionCategory.getError() == null;
        return kOpinion && kUsername && kTitle && kPhone && kEmail && kCategory;

    }

    /** 清除表單 */
    private void resetForm() {
        ItemContactUsViewBinding vb = this.vb;
        // The placeholders are restored for category and title, so they read as not chosen.
        vb.tvContactUsOpinionCategory.setText(getContext().getString(R.string.contact_us_opinion_category));
        vb.etContactUsOpinionDesc.setText(null);
        Drawable dr = vb.etContactUsOpinionDesc.getBackground();
        if (dr != null)
            dr.setTintList(null);
        vb.etContactUsUsername.setText(null);
        vb.tvContactUsUserTitle.setText(getContext().getString(R.string.user_title));
        vb.etContactUsUserPhone.setText(null);
        vb.etContactUsUserEmail.setText(null);

        // Errors are cleared after the texts are set. When called from showSubmitSuccess the
        // watchers are live and may set errors while the texts change, and these lines remove
        // them. changedEmail is left unchanged.
        vb.tilContactUsOpinionCategory.setError(null);
        vb.tilContactUsOpinionDesc.setError(null);
        vb.tilContactUsUsername.setError(null);
        vb.tilContactUsUserTitle.setError(null);
        vb.tilContactUsUserPhone.setError(null);
        vb.tilContactUsUserEmail.setError(null);

        vb.opinionCategoryUnderline.setBackgroundColor(getContext().getColor(R.color.text_hint_gray));
    }

    /** 錯誤訊息與目前不同時才更新 */
    private void setErrorIfChanged(TextInputLayout layout, @Nullable String error) {
        if (!Objects.equals(layout.getError(), error)) {
            layout.setError(error);
        }
    }

    /**
     * 清除表單，並顯示表單，提交成功畫面消失
     */
    private void showSubmitSuccess() {
        resetForm();

        ItemContactUsViewBinding vb = this.vb;
        vb.loadingProgressBar.hide();
        ViewExtKt.fadeOut(vb.flContactUsLoadingMask, animDuration, null);
        ViewExtKt.fadeOut(vb.llContactUsSubmitSuccess, animDuration, () -> {
            ViewExtKt.fadeIn(vb.llContactUsForm, animDuration, null);
            return Unit.INSTANCE;
        });
    }

    private void hideKeyboard() {
        ItemContactUsViewBinding vb = this.vb;
        // Focus is cleared from the four text fields before the keyboard is hidden with this
        // view's window token. If the service is not an InputMethodManager, nothing is hidden.
        vb.etContactUsOpinionDesc.clearFocus();
        vb.etContactUsUsername.clearFocus();
        vb.etContactUsUserPhone.clearFocus();
        vb.etContactUsUserEmail.clearFocus();
        Object service = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager imm = service instanceof InputMethodManager ? (InputMethodManager) service : null;
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }

    /**
     * 格式化輸入上限的限制錯誤文字。
     */
    private String formatOverflowMessage(@IntegerRes int maxCountRes) {
        // The integer resource is the single format argument, so a limit of 200 fills the string's
        // placeholder with 200.
        String format = getContext().getString(R.string.contact_us_err_field_overflow);
        return String.format(format, getContext().getResources().getInteger(maxCountRes));
    }

    /** 下拉選單選取項目後，設定來源欄位文字並關閉選單 */
    @Override
    public void onItemClick(Integer position, View srcView, String[] selectItems) {
        Context ctx = this.getContext();
        String text = null;
        // The source view is identified by its id. A null position means no item was chosen: the
        // category falls back to its placeholder, which is flagged as missing, and the title falls
        // back to title_mr. Setting the text triggers that field's watcher, which rechecks it.
        if (srcView.getId() == R.id.tvContactUsOpinionCategory) {
            TextView tv = (TextView) srcView;
            text = position != null ? selectItems[position] : ctx.getString(R.string.contact_us_opinion_category);
            tv.setText(text);
        } else if (srcView.getId() == R.id.tvContactUsUserTitle) {
            TextView tv = (TextView) srcView;
            text = position != null ? selectItems[position] : ctx.getString(R.string.title_mr);
            tv.setText(text);
        }
        // The popup is dismissed for any source view, including ids not matched above.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * These length checks are inner classes that read vb when invoked. Each passes when the text's
     * length is at most the counter max length of its own TextInputLayout.
     */
    private final class OpinionLengthCheck extends Lambda<Boolean> implements Function1<String, Boolean> {
        OpinionLengthCheck() {
            super(1);
        }

        @Override
        public Boolean invoke(String text) {
            return text.length() <= vb.tilContactUsOpinionDesc.getCounterMaxLength();
        }
    }

    private final class UsernameLengthCheck extends Lambda<Boolean> implements Function1<String, Boolean> {
        UsernameLengthCheck() {
            super(1);
        }

        @Override
        public Boolean invoke(String text) {
            return text.length() <= vb.tilContactUsUsername.getCounterMaxLength();
        }
    }

    /**
     * Used only after the phone's blank and format checks have left no error.
     */
    private final class PhoneLengthCheck extends Lambda<Boolean> implements Function1<String, Boolean> {
        PhoneLengthCheck() {
            super(1);
        }

        @Override
        public Boolean invoke(String text) {
            return text.length() <= vb.tilContactUsUserPhone.getCounterMaxLength();
        }
    }

    /**
     * As with the phone, this runs only when the email has no error.
     */
    private final class EmailLengthCheck extends Lambda<Boolean> implements Function1<String, Boolean> {
        EmailLengthCheck() {
            super(1);
        }

        @Override
        public Boolean invoke(String text) {
            return text.length() <= vb.tilContactUsUserEmail.getCounterMaxLength();
        }
    }
}
