/*
 * Shows the signed-in member's profile and lets the user edit it. The view model supplies a
 * MemberInfo through LiveData, and the fragment copies it into its memberInfo field and binds it
 * to text views. Picks from list popups and the email dialog change that same object and push it
 * back through updateMemberInfo; onPause saves it again. A profile picture can come from the
 * camera or the gallery. It goes through a crop screen and is written to a private file named
 * "profile", which is read back when the view is created. onCreateView must run before
 * onViewCreated, because it creates the binding, the view model and the country list that the
 * later steps read.
 */
package com.ixvinix.myair.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.FragmentMyProfileBinding
import com.ixvinix.myair.callback2.ItemClickCallback
import com.ixvinix.myair.check.validation.matchesEmail
import com.ixvinix.myair.db.entity.MemberInfo
import com.ixvinix.myair.dialog.InputDialogHelper
import com.ixvinix.myair.config.FeatureFlags.INSTANCE as FeatureFlags
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.NetworkUtils
import com.ixvinix.myair.location.PopupMenuHelper.INSTANCE as PopupMenuHelper
import com.ixvinix.myair.service.model.Country
import com.ixvinix.myair.masking.MaskingTransformation
import com.ixvinix.myair.ui.util2.AnalyticsTracker.INSTANCE as AnalyticsTracker
import com.ixvinix.myair.ui.util2.ImageWriter
import com.ixvinix.myair.util.fromJsonTypeToken
import com.ixvinix.myair.util.logScreenView
import com.ixvinix.myair.util.showToastResId
import com.ixvinix.myair.viewmodel.MyProfileViewModel
import com.theartofdev.edmodo.cropper.CropImage
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the click listener for every editable row and as the item callback for every list popup,
 * so a click is routed by the view id it carries.
 */
class MyProfileFragment : DaggerFragment(), View.OnClickListener, ItemClickCallback{
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var gson: Gson
    @Inject lateinit var fileUtil: ImageWriter

    /**
     * Throws if read before onCreateView assigns _binding, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentMyProfileBinding? = null
    private var viewModel: MyProfileViewModel? = null
    /**
     * Starts empty and is replaced by the observed value. Edits then change this one object in
     * place, and it is the object passed to updateMemberInfo, saveMemberInfo and logout.
     */
    private var memberInfo: MemberInfo = MemberInfo()

    /**
     * Stays null until bindMemberInfo or a country pick fills it. While it is null, tapping the
     * city row opens no popup.
     */
    private var cities: Array<String>? = null
    private lateinit var countries : ArrayList<Country>
    private var popupWindow: PopupWindow? = null

    private val popupOffset = Point(65,10)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any text is bound, so every email later written to tvEmail is displayed
        // through this transformation.
        binding.tvEmail.transformationMethod = MaskingTransformation(3, null)

        // Observers are registered before loadData, so the loaded member info reaches
        // bindMemberInfo.
        observeViewModel()
        fetchMemberInfo()
        loadThumbnail()
        bindClickListeners()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are handled only when they come back as RESULT_OK; a cancelled camera, gallery
        // or crop screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 100 comes from startCamera. The photo was written to the URI passed
                // as EXTRA_OUTPUT, so the URI is rebuilt the same way: same provider authority,
                // extension and file name. That URI is then sent to the crop screen.
                100 -> {
                    GlobalScope.launch(Dispatchers.Default) {
                        context?.let {
                            val uri = FileProvider.getUriForFile(
                                it,
                                it.getString(R.string.file_provider),
                                fileUtil.createPrivateFile(
                                    it,
                                    ImageWriter.ImageExtension.JPG,
                                    "profile")
                            )
                            startCrop(uri)
                        }
                    }

                }
                // Request code 101 comes from openGallery, and the picked content URI arrives in
                // data.data.
                101 -> {
                    data?.data?.let { uri ->
                        startCrop(uri)
                    }
                }
                // A crop result may carry a bitmap, a URI or both. Each one present is shown in
                // the thumbnail and written to the same "profile" file, so a URI write that runs
                // second overwrites the bitmap write.
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val result = CropImage.getActivityResult(data)
                    if (result != null) {
                        // result Bitmap
                        result.bitmap?.let { bitmap ->
                            binding.ivThumbnail.setImageBitmap(bitmap)
                            saveProfileImage(bitmap)
                        }

                        // result Uri
                        result.uri?.let { uri ->
                            binding.ivThumbnail.setImageURI(uri)
                            saveProfileImage(uri)
                        }
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // Null values are ignored. A non-null one replaces memberInfo entirely, so any unsaved
        // local edits are lost.
        viewModel?.memberInfoLiveData?.observe(viewLifecycleOwner) { memberInfo ->
            memberInfo?.let {
                this@MyProfileFragment.memberInfo = memberInfo
                bindMemberInfo(memberInfo)
            }
        }

        // Any non-null logout result counts as done. Account properties are reset through the
        // tracker and the user is sent to login; the loading mask is not hidden here.
        viewModel?.logoutResultLiveData?.observe(viewLifecycleOwner) { logoutResult ->
            logoutResult?.let {
                activity?.let { context ->
                    AnalyticsTracker.setAccountProperties(context)
                    viewModel?.navigateToLogin(context)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyProfileBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MyProfileViewModel::class.java)

        // A failed parse yields an empty list instead of null, so later code can index the
        // lateinit field without a null check.
        countries = loadCountries() ?: ArrayList()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Saves on every pause, whether or not anything was edited.
        viewModel?.saveMemberInfo(memberInfo)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Code 10 is the one ImageSourceListener uses when it asks for the camera permission. If
        // the permission is still missing afterwards, the whole hosting activity is finished, not
        // just the request.
        if (requestCode == 10) {
            if (hasCameraPermission()) {
                startCamera()
            } else {
                activity?.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenView(this, R.string.firebase_screenView_more_my_info)
    }

    private fun fetchMemberInfo() {
        viewModel?.loadData()
    }

    /**
     * Empty or null fields leave the view's current text as it was instead of clearing it. The
     * nickname is shown after a ", " prefix.
     */
    private fun bindMemberInfo(info: MemberInfo) {
        if (!info.nickName.isNullOrEmpty()) {
            binding.tvName.text = String.format(", %s", info.nickName)
        }

        if (!info.account.isNullOrEmpty()) {
            binding.tvAccount.text = info.account
        }

        if (!info.email.isNullOrEmpty()) {
            binding.tvEmail.text = info.email
        }

        if (!info.gender.isNullOrEmpty()) {
            binding.tvSex.text = info.gender
        }

        if (!info.birthYear.isNullOrEmpty()) {
            binding.tvYear.text = info.birthYear
        }

        if (!info.county.isNullOrEmpty()) {
            binding.tvCountry.text = info.county
        }

        if (!info.site.isNullOrEmpty()) {
            binding.tvCity.text = info.site
        }

        if (!info.motorcycle.isNullOrEmpty()) {
            binding.tvIsRider.text = info.motorcycle
        }
        // init cities option
        updateCityOptions()
    }

    /**
     * Looks for the first country whose name equals tvCountry's text and falls back to index 0
     * when none matches. That country's cities become the city popup options; a country with no
     * city list leaves the previous options in place.
     */
    private fun updateCityOptions() {
        // reset to default city
        var countryIdx = 0
        for (idx in 0 until countries.size) {
            if (countries[idx].name == binding.tvCountry.text) {
                countryIdx = idx
                break
            }
        }

        countries[countryIdx].cities?.toTypedArray()?.let { updatedCities ->
            cities = updatedCities
        }
    }

    /**
     * Parses the raw country JSON resource into a list through Gson. Any exception is logged and
     * turned into null.
     */
    private fun loadCountries(): ArrayList<Country>? {
        try {
            val typeToken = object : TypeToken<ArrayList<Country>>() {}

            return fromJsonTypeToken(
                requireContext(),
                R.raw.country,
                gson,
                typeToken
            )
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            return null
        }
    }

    /**
     * Keeps the order of countries, so a position picked in the country popup is also a valid
     * index into countries.
     */
    private fun getCountryNames(countries: ArrayList<Country>): Array<String> {
        return Array(countries.size) { i -> countries[i].name }
    }

    /**
     * Edits are applied only when the network is up; otherwise checkNetwork shows a toast and
     * nothing changes. Either way the popup is dismissed, as long as a context is attached. A null
     * position also changes nothing.
     */
    override fun onItemClick(position: Int?, srcView: View, selectItems: Array<out String>) {
        context?.let {
            if (checkNetwork(it)) {
                position?.let { idx ->
                    // update city
                    if (srcView.id == binding.tvCountry.id) {
                        countries[idx].cities?.toTypedArray()?.let { updatedCities ->
                            cities = updatedCities
                            updatedCities.firstOrNull()?.let { firstCity ->
                                binding.tvCity.text = firstCity
                                memberInfo.site = firstCity
                            }
                        }
                    }

                    if (srcView is TextView) {
                        srcView.text = selectItems[idx]
                        updateField(srcView.id, selectItems[idx])
                    }
                }
            }
            popupWindow?.dismiss()
        }
    }

    /**
     * Holds one entry per year from 1900 through the current year, plus one extra slot. For a
     * current year of 1900+n the array has n+2 slots. Example: n=10 gives 12 slots, where indices
     * 0–10 hold 1900–1910 and index 11 gets the uninformative label.
     */
    private fun buildYearOptions(): Array<String> {
        val yearNow = DateUtil.instance.currentYear()

        val options = Array(yearNow - 1900 + 2) { "" }
        var index = 0
        for (year in 1900..yearNow) {
            options[index++] = year.toString()
        }

        // set the uninformative option at last
        options[options.size - 1] = getString(R.string.uninformative)

        return options
    }

    /**
     * The thumbnail area is shown and filled only when the feature flag is enabled for this
     * context; otherwise it is hidden.
     */
    private fun loadThumbnail() {
        context?.let {
            if (FeatureFlags.thumbnailFlag.isEnabled(it)) {
                binding.clThumbnail.visibility = View.VISIBLE
                loadProfileImage(binding.ivThumbnail)
            } else {
                binding.clThumbnail.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the "profile" file URI on a background dispatcher and switches to Main only to set
     * the image, because views may only be touched from the main thread.
     */
    private fun loadProfileImage(view: ImageView) {
        GlobalScope.launch(Dispatchers.Default) {
            context?.let {
                val file = fileUtil.createPrivateFile(it, ImageWriter.ImageExtension.JPG, "profile")
                val uri = FileProvider.getUriForFile(
                    it,
                    it.getString(R.string.file_provider),
                    file
                )

                withContext(Dispatchers.Main) {
                    view.setImageURI(uri)
                }
            }
        }
    }

    /**
     * Accepts either a Uri or a Bitmap; any other type, including null, is ignored. A Uri is first
     * decoded into a Bitmap, using ImageDecoder on API 28 and later and the older MediaStore call
     * before that. Both branches then write a JPEG to the private "profile" file.
     */
    private fun saveProfileImage(image: Any?) {
        GlobalScope.launch(Dispatchers.Default) {
            context?.let {
                when(image) {
                    is Uri -> {
                        val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val source: ImageDecoder.Source = ImageDecoder.createSource(it.contentResolver, image)
                            ImageDecoder.decodeBitmap(source)
                        } else {
                            @Suppress("deprecation")
                            MediaStore.Images.Media.getBitmap(it.contentResolver, image)
                        }

                        fileUtil.writeBitmap(
                            context = it,
                            bitmap = bitmap,
                            compressFormat = Bitmap.CompressFormat.JPEG,
                            forPrivate = true,
                            authority = getString(R.string.photoProvider),
                            privateFileName = "profile")
                    }
                    is Bitmap -> {
                        fileUtil.writeBitmap(it, image, Bitmap.CompressFormat.JPEG, true, getString(R.string.photoProvider), "profile")
                    }
                }

            }
        }
    }

    /**
     * Maps the clicked view id to its MemberInfo field. The view model is told about the update
     * even when value is null or the id matches no field.
     */
    private fun updateField(id: Int, value: String?) {
        value?.let {
            when (id) {
                binding.tvSex.id -> memberInfo.gender = value
                binding.tvYear.id -> memberInfo.birthYear = value
                binding.tvEmail.id -> memberInfo.email = value
                binding.tvCountry.id -> memberInfo.county = value
                binding.tvCity.id -> memberInfo.site = value
                binding.tvIsRider.id -> memberInfo.motorcycle = value
            }
        }

        viewModel?.updateMemberInfo(memberInfo)
    }

    /**
     * Every row registers both its text view and its icon, and onClick treats the two ids as the
     * same action.
     */
    private fun bindClickListeners() {
        binding.apply {
            // my profile data
            resetPassword.setOnClickListener(this@MyProfileFragment)
            logout.setOnClickListener(this@MyProfileFragment)

            // sex
            tvSex.setOnClickListener(this@MyProfileFragment)
            // year
            tvYear.setOnClickListener(this@MyProfileFragment)
            // is rider
            tvIsRider.setOnClickListener(this@MyProfileFragment)
            // country
            tvCountry.setOnClickListener(this@MyProfileFragment)
            // city
            tvCity.setOnClickListener(this@MyProfileFragment)
            // email
            tvEmail.setOnClickListener(this@MyProfileFragment)

            // icons
            ivSex.setOnClickListener(this@MyProfileFragment)
            ivYear.setOnClickListener(this@MyProfileFragment)
            ivIsRider.setOnClickListener(this@MyProfileFragment)
            ivCountry.setOnClickListener(this@MyProfileFragment)
            ivCity.setOnClickListener(this@MyProfileFragment)
            ivEditMail.setOnClickListener(this@MyProfileFragment)

            // mask
            maskViewDoingLogoutMyProfile.setOnClickListener(this@MyProfileFragment)

            // profile image
            flThumbnail.setOnClickListener(this@MyProfileFragment)
        }
    }

    /**
     * Each list row opens a popup anchored to its text view with the same offset and gravity, and
     * keeps the returned window so onItemClick can dismiss it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            binding.resetPassword.id -> {
                activity?.let {
                    viewModel?.navigateToResetPassword(it)
                }
            }

            // Logout waits for confirmation; only the positive button starts it.
            binding.logout.id -> {

                context?.let {
                    AlertDialog.Builder(it)
                        .setTitle(R.string.log_out)
                        .setMessage(getString(R.string.logout_confirm))
                        .setPositiveButton(R.string.ok, LogoutConfirmListener(it, this))
                        .setNegativeButton(R.string.cancel, NoOpClickListener)
                        .show()
                }
            }

            binding.tvSex.id, binding.ivSex.id -> {
                popupWindow = PopupMenuHelper.showListPopup(
                    requireContext(),
                    resources.getStringArray(R.array.sex),
                    binding.tvSex,
                    popupOffset,
                    Gravity.TOP or Gravity.START, this
                )
            }

            // The year list is rebuilt on every tap, so it always ends at the current year.
            binding.tvYear.id, binding.ivYear.id -> {
                popupWindow = PopupMenuHelper.showListPopup(
                    requireContext(),
                    buildYearOptions(),
                    binding.tvYear,
                    popupOffset,
                    Gravity.TOP or Gravity.START, this
                )
            }

            binding.tvIsRider.id, binding.ivIsRider.id -> {
                popupWindow = PopupMenuHelper.showListPopup(
                    requireContext(),
                    resources.getStringArray(R.array.is_rider),
                    binding.tvIsRider,
                    popupOffset,
                    Gravity.TOP or Gravity.START, this
                )
            }

            binding.tvCountry.id, binding.ivCountry.id -> {
                popupWindow = PopupMenuHelper.showListPopup(
                    requireContext(),
                    getCountryNames(countries),
                    binding.tvCountry,
                    popupOffset,
                    Gravity.TOP or Gravity.START, this
                )
            }

            // Shows the cities chosen for the current country; nothing opens until cities is set.
            binding.tvCity.id, binding.ivCity.id -> {
                cities?.let { keys ->
                    popupWindow = PopupMenuHelper.showListPopup(
                        requireContext(),
                        keys,
                        binding.tvCity,
                        popupOffset,
                        Gravity.TOP or Gravity.START, this
                    )
                }
            }

            // The dialog always opens empty rather than prefilled with the current email.
            binding.tvEmail.id, binding.ivEditMail.id -> {
                showEmailInput(
                    resources.getString(R.string.please_input_email),
                    "",
                    binding.tvEmail
                )
            }

            // The logout mask has a listener that does nothing, so taps while it is visible are
            // consumed here instead of reaching the rows beneath it.
            binding.maskViewDoingLogoutMyProfile.id -> return

            binding.flThumbnail.id -> {
                context?.let {
                    val items = arrayOf(
                        getString(R.string.alert_option_capture_image),
                        getString(R.string.alert_option_gallery_image)
                    )

                    // The chosen label, not its index, decides camera or gallery inside
                    // ImageSourceListener.
                    AlertDialog.Builder(it)
                        .setItems(items, ImageSourceListener(items, this))
                        .show()
                }
            }
        }
    }

    private fun showEmailInput(hint: String, initial: String, targetView: TextView) {
        context?.let {
            InputDialogHelper.show(
                context = it,
                hint = hint,
                initial = initial,
                inputCallback = EmailInputCallback(it, this, hint, initial, targetView)
            )
        }
    }

    /**
     * Shows or hides the mask and starts or stops the indicator's frame animation together. If the
     * indicator background is not an AnimationDrawable, the cast throws and the exception is only
     * printed, so the mask is not changed either.
     */
    private fun setLogoutLoading(showLoading: Boolean){
        try {
            val indicator = binding.ivDoingLogoutIndicator
            val myAnimate = indicator.background as AnimationDrawable

            if (showLoading){
                binding.maskViewDoingLogoutMyProfile.visibility = View.VISIBLE
                myAnimate.start()
            } else{
                binding.maskViewDoingLogoutMyProfile.visibility = View.GONE
                myAnimate.stop()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Returns false at the first permission in CAMERA_PERMISSIONS that is not granted, and true
     * only when all are granted.
     */
    private fun hasCameraPermission(): Boolean {
        for (p in CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    p
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Shows a no-network toast as a side effect whenever the result is false.
     */
    private fun checkNetwork(context: Context) : Boolean {
        val network = NetworkUtils.isNetworkAvailable(context)
        if (!network) showToastResId(requireContext(), R.string.app_update_fail_no_network_connection, 1)
        return network
    }

    /**
     * Asks for any image type through a system chooser. The picked URI comes back under request
     * code 101.
     */
    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, getString(R.string.title_choose_image)), 101)
    }

    /**
     * Creates the private "profile" file, exposes it through the FileProvider and asks the camera
     * to write straight into it. The result comes back under request code 100.
     */
    private fun startCamera() {
        GlobalScope.launch(Dispatchers.Default) {
            context?.let {
                val file = fileUtil.createPrivateFile(
                    it,
                    ImageWriter.ImageExtension.JPG,
                    "profile")
                val uri = FileProvider.getUriForFile(
                    it,
                    it.getString(R.string.file_provider),
                    file
                )

                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(intent, 100)
            }
        }
    }

    /**
     * Asks the crop screen for an 800 by 800 JPEG and passes this fragment to start, so the result
     * arrives in this fragment's onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCrop(uri: Uri) {
        context?.let {
            CropImage.activity(uri).apply {
                setActivityTitle(getString(R.string.title_crop_image))
                setRequestedSize(800,800)
                setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                start(it, this@MyProfileFragment)
            }
        }
    }

    /**
     * Starts the loading mask before calling logout, so the mask stays up until the observed
     * logout result moves the user away.
     */
    private class LogoutConfirmListener(
        private val context: Context,
        private val fragment: MyProfileFragment) : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {
            fragment.setLogoutLoading(true)
            fragment.viewModel?.logout(context, fragment.memberInfo)
        }
    }

    private class ImageSourceListener(
        private val items: Array<String>,
        private val fragment: MyProfileFragment
    ) : DialogInterface.OnClickListener {
        /**
         * Matches the selected text against the same string resources used to build the items.
         * Without the permission, it asks for it with code 10, and onRequestPermissionsResult
         * continues from there.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            val selected = items[which]
            val checkCamera = fragment.getString(R.string.alert_option_capture_image)
            val checkGallery = fragment.getString(R.string.alert_option_gallery_image)

            when (selected) {
                checkCamera -> {
                    if (fragment.hasCameraPermission()) {
                        fragment.startCamera()
                    } else {
                        fragment.requestPermissions(
                            CAMERA_PERMISSIONS,
                            10
                        )
                    }
                }

                checkGallery -> {
                    fragment.openGallery()
                }
            }
        }
    }

    private class EmailInputCallback(
        private val context: Context,
        private val fragment: MyProfileFragment,
        hint: String,
        initial: String,
        private val targetView: TextView
    ) : InputDialogHelper.InputCallback {
        /**
         * For the email view, an edit applies only with a network connection. Non-empty text must
         * also match the email pattern, and empty text is accepted and clears the email. In every
         * case memberInfo is sent to the view model, even when nothing in it changed.
         */
        override fun onContentSubmitted(content: String) {
            if (targetView.id == fragment.binding.tvEmail.id) {
                if (fragment.checkNetwork(context)) {
                    if (content.isNotEmpty() && !content.matchesEmail()) {
                        showToastResId(fragment.requireContext(), R.string.contact_us_err_wrong_email, 1)
                    } else {
                        targetView.text = content
                        fragment.memberInfo.email = content
                    }
                }
            } else {
                targetView.text = content
            }

            fragment.viewModel?.updateMemberInfo(fragment.memberInfo)
        }

        override fun onCancelled() {

        }
    }

    /**
     * Does nothing itself; the dialog still closes on its own after a button click.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {

        }
    }

    companion object Factory {
        /**
         * Shared by the permission check and the permission request, so both look at the same
         * list.
         */
        private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        fun newInstance(): MyProfileFragment {
            return MyProfileFragment()
        }
    }
}
