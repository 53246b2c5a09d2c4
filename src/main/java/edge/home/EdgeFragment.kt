/*
 * Drives the edge-lighting settings screen: it builds a color grid, an icon grid, a horizontal
 * wallpaper list, a quick-color popup and a panel of seekbars, then keeps one EdgeSettings object
 * in step with them. initViews loads that object from ColorPrefs and turns its pixel values into
 * seekbar positions. onProgressChanged turns positions back into pixels on the same object and
 * broadcasts it locally, while saveSettings writes it out as JSON. setupAdapterCallback reads
 * lateinit fields that initViews assigns, so it has to run after initViews. Mode items (wallpaper,
 * overlay, incoming call) are highlighted from saved flags and from whether the matching services
 * are running.
 */
package edge.home

import adapter.ColorAdapter
import adapter.IconEdgeAdapter
import admanager.AdManager
import ads.AdConfig
import ads.AdsAwareScreen
import ads.AdState
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.tools.edge.lighting.ledlight.R
import com.tools.edge.lighting.ledlight.app.GlobalApp
import com.tools.edge.lighting.ledlight.models.DataModel
import com.tools.edge.lighting.ledlight.models.PhotoModel
import com.tools.edge.lighting.ledlight.service.ComingCallEdgeService
import com.tools.edge.lighting.ledlight.service.EdgeLightingService
import com.tools.edge.lighting.ledlight.service.OverlayEdgeService
import com.tools.edge.lighting.ledlight.service.live_wallpaper_service.VideoWallpaperService
import com.tools.edge.lighting.ledlight.ui.component.fragment.edge.EdgeViewModel
import com.tools.edge.lighting.ledlight.ui.component.preview.PreviewActivity
import app.icons.ColorPalette
import app.icons.IconData
import customview.ViewMainEdgeLighting
import databinding.SettingsBinding
import dialog.NoNetworkDialog
import dialog.PermissionDialog
import logging.AppLogger
import model.EdgeSettings
import model.IconItem
import network.NetworkUtils
import seekbar.ProgressChangeListener
import livewallpaper.fragment.InjectableFragment
import livewallpaper.fragment.PhotoAdapter
import livewallpaper.fragment.XStatus
import prefs.ColorPrefs
import prefs.PrefsUtil
import com.tools.edge.lighting.ledlight.service.live_wallpaper_service.WallpaperHelper
import viewext.hide
import viewext.show
import helper.FileHelper
import androidx.activity.result.contract.ActivityResultContracts
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.flask.colorpicker.renderer.ColorWheelRendererBuilder
import com.flask.colorpicker.slider.AlphaSlider
import com.flask.colorpicker.slider.LightnessSlider
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import java.io.IOException
import java.util.ArrayList

/**
 * Also acts as the one ProgressChangeListener for every seekbar in the panel and as the screen
 * that AdState reports ads to.
 */
class EdgeFragment : InjectableFragment<SettingsBinding>(), ProgressChangeListener, AdsAwareScreen {

    /**
     * Created in initViews. onProgressChanged compares the sending view against this view's
     * seekbars to decide which field to change.
     */
    lateinit var viewMainEdgeLighting: ViewMainEdgeLighting
    lateinit var wallpaperAdapter: PhotoAdapter
    lateinit var iconEdgeAdapter: IconEdgeAdapter
    /**
     * Stays 0 until initViews copies GlobalApp.screenWidth; onProgressChanged scales every pixel
     * value by it.
     */
    var screenWidth = 0
    lateinit var popupWindow: PopupWindow
    lateinit var colorAdapterCustom: ColorAdapter
    var shimmerSmall: ShimmerFrameLayout? = null
    var shimmerNative: ShimmerFrameLayout? = null
    /**
     * Loaded once in initViews and then changed in place; every use goes through !!, so
     * loadSettings must return non-null. The same instance is broadcast on each change and
     * serialized by saveSettings.
     */
    var edgeSettings: EdgeSettings? = null
    private val viewModel: EdgeViewModel by viewModels()
    lateinit var shareUtil: ColorPrefs

    // The result needs no handling: a later tap, with the permission granted, starts the service.
    @JvmField
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
    /**
     * Shown by the wallpaper click handler when there is no network; its callback is empty.
     */
    private lateinit var dialogNoNetwork: NoNetworkDialog

    override fun getLayoutId(): Int = R.layout.fragment_edge

    override fun initViews() {
        // Loading runs in the view model's scope; the results come back through the observer set
        // up in observeViewModel.
        viewModel.scope.launch { viewModel.loadWallpapers() }
        shimmerSmall = binding.root.findViewById(R.id.shimmer_small)
        shimmerNative = binding.root.findViewById(R.id.shimmer_native_per)
        shareUtil = PrefsUtil.shareUtil
        edgeSettings = shareUtil.loadSettings()
        screenWidth = GlobalApp.screenWidth
        dialogNoNetwork = NoNetworkDialog(requireContext()) {}
        // The color grid starts with the default palette; a tap on an entry saves that entry's
        // colors.
        colorAdapterCustom = ColorAdapter().apply {
            setColors(ColorPalette.defaultColors)
        }
        iconEdgeAdapter = IconEdgeAdapter(requireActivity())
        wallpaperAdapter = PhotoAdapter(requireActivity())
        // Each drawable id is paired with the pathData entry at the same index, so pathData needs
        // at least as many entries as drawableIds.
        val iconItems = ArrayList<IconItem>()
        IconData.drawableIds.forEachIndexed { idx, res ->
            iconItems.add(IconItem(res, IconData.pathData[idx], false))
        }
        // The adapter's own list is cleared and refilled in place, then fully redrawn, instead of
        // being given a new list.
        val icons = iconEdgeAdapter.icons
        icons.clear()
        icons.addAll(iconItems)
        iconEdgeAdapter.notifyDataSetChanged()
        // Color grid uses 4 columns, icon grid 5 columns, and the wallpaper list scrolls
        // horizontally.
        binding.viewPickColor.recyclerViewColor.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.viewPickColor.recyclerViewColor.adapter = colorAdapterCustom
        binding.viewIconEdge.rvIconEdge.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.viewIconEdge.rvIconEdge.adapter = iconEdgeAdapter
        binding.viewWallpaper.rvWallpaper.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.viewWallpaper.rvWallpaper.adapter = wallpaperAdapter

        // Popup menu for quick colors
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The popup is inflated without a parent; its size comes only from the WRAP_CONTENT values
        // given to PopupWindow below.
        val popupView = inflater.inflate(R.layout.popup_menu_file, null)
        val tvOneColor = popupView.findViewById<TextView>(R.id.tv_1_color)
        val tvTwoColors = popupView.findViewById<TextView>(R.id.tv_2_color)
        val tvThreeColors = popupView.findViewById<TextView>(R.id.tv_3_color)
        val tvFourColors = popupView.findViewById<TextView>(R.id.tv_4_color)
        val tvCustom = popupView.findViewById<TextView>(R.id.tv_custom)
        tvOneColor.setOnClickListener(ColorOneClickListener(this))
        tvTwoColors.setOnClickListener(ColorTwoClickListener(this))
        tvThreeColors.setOnClickListener(ColorThreeClickListener(this))
        tvFourColors.setOnClickListener(ColorFourClickListener(this))
        tvCustom.setOnClickListener(CustomColorClickListener(this))
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The seekbars that setupAdapterCallback wires and that the restore code below positions
        // all belong to this view, so it must exist before either runs.
        viewMainEdgeLighting = ViewMainEdgeLighting(requireContext())
        binding.layoutEdgeSettings.addView(viewMainEdgeLighting, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Restore selected mode states
        // tvEdge is not one of the three item layouts, so passing it takes the reset branch and
        // clears all highlights; a saved overlay or call mode is highlighted just below.
        val type = if (shareUtil.getBoolean("TYPE_EDGE_LIGHT_WALLPAPER")) { binding.lEdgeWallpaper } else { binding.tvEdge }
        highlightSelectedItem(type)
        // Every highlightSelectedItem call rewrites all three items, so when several flags are
        // saved the last one checked wins. Example: wallpaper and overlay both true leaves overlay
        // highlighted.
        if (shareUtil.getBoolean("TYPE_EDGE_LIGHT_OVERLAY")) {
            highlightSelectedItem(binding.lOverLay)
        }
        if (shareUtil.getBoolean("TYPE_EDGE_LIGHT_ON_COMING_CALL")) {
            highlightSelectedItem(binding.lOnComingCall)
        }

        // Precomputed divisors for the border seekbars; onProgressChanged uses the same fractions
        // when it converts back.
        val fifth = GlobalApp.screenWidth / 5f
        val tenth = GlobalApp.screenWidth / 10f

        // Radii are stored in pixels as a percentage of one seventh of the screen width. Example:
        // width 1080 gives 154.29; a radius of 77.14 maps to position 50.
        viewMainEdgeLighting.viewEditTopRadius.horizontalSeekbar.setPosition(((edgeSettings!!.topRadius * 100f) / (GlobalApp.screenWidth / 7f)).roundToInt())
        viewMainEdgeLighting.viewEditBottomRadius.horizontalSeekbar.setPosition(((edgeSettings!!.bottomRadius * 100f) / (GlobalApp.screenWidth / 7f)).roundToInt())
        // Edge width is stored as half the position, so a width of 3.5 restores to 7; toInt
        // truncates any remainder.
        viewMainEdgeLighting.viewEdgeWith.horizontalSeekbar.setPosition((edgeSettings!!.edgeWidth * 2).toInt())
        // Speed is stored as the position divided by ten, so speed 3 restores to 30.
        viewMainEdgeLighting.viewEditSpeed.horizontalSeekbar.setPosition(edgeSettings!!.speed * 10)
        // positionViewBorder chooses which border fields apply. Value 1 uses one seekbar over half
        // the width. Value 4 uses five seekbars over width/3, /4, /8, /10 and /10. Any other value
        // uses the Alt fields over 2/3, 2/3 and 1/5 of the width. Example for value 1 at width
        // 1080: border1 270 gives 270*100/540 = 50.
        if (viewMainEdgeLighting.positionViewBorder == 1) {
            viewMainEdgeLighting.settingScreenBorder.view1.horizontalSeekbar.setPosition(((edgeSettings!!.border1 * 100) / (GlobalApp.screenWidth / 2f)).roundToInt())
        } else if (viewMainEdgeLighting.positionViewBorder == 4) {
            viewMainEdgeLighting.settingScreenBorder.view1.horizontalSeekbar.setPosition(((edgeSettings!!.border1 * 100) / (GlobalApp.screenWidth / 3f)).roundToInt())
            viewMainEdgeLighting.settingScreenBorder.view2.horizontalSeekbar.setPosition(((edgeSettings!!.border2 * 100) / (GlobalApp.screenWidth / 4f)).roundToInt())
            viewMainEdgeLighting.settingScreenBorder.view3.horizontalSeekbar.setPosition(((edgeSettings!!.border3 * 100) / (GlobalApp.screenWidth / 8f)).roundToInt())
            viewMainEdgeLighting.settingScreenBorder.view4.horizontalSeekbar.setPosition(((edgeSettings!!.border4 * 100) / tenth).roundToInt())
            viewMainEdgeLighting.settingScreenBorder.view5.horizontalSeekbar.setPosition(((edgeSettings!!.border5 * 100) / tenth).roundToInt())
        } else {
            viewMainEdgeLighting.settingScreenBorder.view1.horizontalSeekbar.setPosition(((edgeSettings!!.border1Alt * 100) / (GlobalApp.screenWidth * 2f / 3f)).roundToInt())
            viewMainEdgeLighting.settingScreenBorder.view2.horizontalSeekbar.setPosition(((edgeSettings!!.border2Alt * 100) / (GlobalApp.screenWidth * 2f / 3f)).roundToInt())
            viewMainEdgeLighting.settingScreenBorder.view3.horizontalSeekbar.setPosition(((edgeSettings!!.border3Alt * 100) / fifth).roundToInt())
        }
        // AdState keeps this fragment as its listener after this call; updateAdsVisibility and
        // reloadAds below are the AdsAwareScreen members such a listener provides.
        AdState.adsListener = this
        loadHomeBannerAd()
        loadNativeAd()
    }

    /**
     * Only a Success result with a non-null listData replaces the wallpaper list. Other statuses,
     * or null data, leave the current items shown.
     */
    override fun observeViewModel() {
        viewModel.wallpapers.observe(this) { result ->
            if (result.status == XStatus.Success) {
                val data = result.data as DataModel?
                val listData = data?.listData
                if (listData != null) {
                    val photos = wallpaperAdapter.items
                    photos.clear()
                    photos.addAll(listData)
                    wallpaperAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * All nine seekbars report to the same onProgressChanged, which tells them apart by comparing
     * views.
     */
    override fun setupAdapterCallback() {
        viewMainEdgeLighting.viewEditTopRadius.horizontalSeekbar.setOnProgressChangeListener(this)
        viewMainEdgeLighting.viewEditBottomRadius.horizontalSeekbar.setOnProgressChangeListener(this)
        viewMainEdgeLighting.viewEdgeWith.horizontalSeekbar.setOnProgressChangeListener(this)
        viewMainEdgeLighting.viewEditSpeed.horizontalSeekbar.setOnProgressChangeListener(this)
        viewMainEdgeLighting.settingScreenBorder.view1.horizontalSeekbar.setOnProgressChangeListener(this)
        viewMainEdgeLighting.settingScreenBorder.view2.horizontalSeekbar.setOnProgressChangeListener(this)
        viewMainEdgeLighting.settingScreenBorder.view3.horizontalSeekbar.setOnProgressChangeListener(this)
        viewMainEdgeLighting.settingScreenBorder.view4.horizontalSeekbar.setOnProgressChangeListener(this)
        viewMainEdgeLighting.settingScreenBorder.view5.horizontalSeekbar.setOnProgressChangeListener(this)
        binding.viewPickColor.btnMoreColor.setOnClickListener {
            // Opens the quick-color popup directly below the tapped button, with no offset.
            popupWindow.showAsDropDown(it, 0, 0)
        }
        // The tapped colors are copied into a new list and saved before the broadcast. The intent
        // carries no extras, so the new colors reach others only through the saved preference.
        colorAdapterCustom.onColorClick = { colors, idx ->
            colorAdapterCustom.setSelectedPosition(idx)
            shareUtil.setListColor(ArrayList<String>().apply {
                addAll(colors)
            })
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("ACTION_UPDATE_LIST_COLOR"))
        }
        // Offline: only the no-network dialog is shown, and only while the activity is not
        // finishing. Online: the photo is saved as JSON under keyPhoto before any branch is taken.
        // If the edge service is running, a PermissionDialog holding ApplyPhotoAction is shown.
        // Otherwise an interstitial is shown or the service is started directly.
        wallpaperAdapter.itemClickListener = { photo, _ ->
            if (!NetworkUtils.isNetworkConnected(requireActivity())) {
                if (!requireActivity().isFinishing) dialogNoNetwork.show()
            } else {
                val prefs = PrefsUtil.shareUtil
                val editor = prefs.prefs!!.edit()
                editor.putString(prefs.keyPhoto, Gson().toJson(photo))
                editor.apply()
                if (EdgeLightingService.EdgeLightingHelper.isRunning(requireContext())) {
                    if (!requireActivity().isFinishing) PermissionDialog(requireActivity(), ApplyPhotoAction(this, photo)).show()
                } else {
                    val interstitialAd = AdState.interstitialAd
                    // An ad is shown only if one is loaded, it is ready and the last one is at
                    // least the interval old. Example: interval 30 gives 30000 ms, so an ad shown
                    // 10 s ago sends this tap straight to starting the service. When the ad branch
                    // runs, the service is not started here.
                    if (interstitialAd != null && interstitialAd.isReady()
                        && AdState.lastShowTime <= System.currentTimeMillis() - AdConfig.getAdInterval() * 1000) {
                        AdManager.getInstance().showInterstitial(requireActivity(), AdState.interstitialAd, WallpaperAdCallback(this))
                    } else {
                        EdgeLightingService.EdgeLightingHelper.start(requireContext())
                    }
                }
            }
        }
        // Restores the saved border icon by equality against the adapter list. Both the old and
        // the new position are redrawn so the old highlight clears.
        val icons = iconEdgeAdapter.icons
        val selectedIconIndex = icons.indexOf(shareUtil.getBorderIcon())
        val previousIndex = iconEdgeAdapter.selectedPosition
        iconEdgeAdapter.selectedPosition = selectedIconIndex
        iconEdgeAdapter.notifyItemChanged(previousIndex)
        iconEdgeAdapter.notifyItemChanged(iconEdgeAdapter.selectedPosition)
        // Index 0 clears the border-icon flag and also sends UPDATE_ALL_UI_VIEW_EDGE. Any other
        // index sets the flag and saves the icon as JSON under keyBorderIcon. Both paths broadcast
        // the icon itself in the intent.
        iconEdgeAdapter.iconListener = { icon, idx ->
            if (idx == 0) {
                shareUtil.putBoolean("IS_SELECT_BORDER_ICON", false)
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("ACTION_UPDATE_BORDER_ICON").putExtra("INTENT_ITEM_ICON", icon))
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("UPDATE_ALL_UI_VIEW_EDGE"))
            } else {
                shareUtil.putBoolean("IS_SELECT_BORDER_ICON", true)
                val prefs = shareUtil
                val editor = prefs.prefs!!.edit()
                editor.putString(prefs.keyBorderIcon, Gson().toJson(icon))
                editor.apply()
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("ACTION_UPDATE_BORDER_ICON").putExtra("INTENT_ITEM_ICON", icon))
            }
        }

        binding.lEdgeWallpaper.setOnClickListener(WallpaperToggleClickListener(this))
        binding.lOverLay.setOnClickListener(OverlayToggleClickListener(this))
        binding.lOnComingCall.setOnClickListener(ComingCallToggleClickListener(this))

        binding.viewPickColor.btnColor1.setOnClickListener(Option1ClickListener(this))
        binding.viewPickColor.btnColor2.setOnClickListener(Option2ClickListener(this))
        binding.viewPickColor.btnColor3.setOnClickListener(Option3ClickListener(this))
        binding.viewPickColor.btnColor4.setOnClickListener(SaveColorsClickListener(this))
    }

    /**
     * Builds the picker dialog from the builder's parts instead of its one-call build. The index
     * given here travels with ColorPickedAction to the OK button; cancel does nothing.
     */
    fun showColorPicker(index: Int) {
        val builder = ColorPickerDialogBuilder(requireContext())
        val title = getString(R.string.choose_color)
        val dialogBuilder = builder.dialogBuilder
        dialogBuilder.setTitle(title)
        val initialColors = builder.initialColor
        // Only slot 0 is seeded, with white.
        initialColors[0] = Color.WHITE
        val pickerView = builder.colorPickerView
        pickerView.setRenderer(ColorWheelRendererBuilder.getRenderer(1))
        pickerView.setDensity(12)
        pickerView.colorSelectedListeners.add(ColorSelectListener(this))
        dialogBuilder.setPositiveButton("ok", ColorPickerDialogBuilder.OkListener(builder, ColorPickedAction(index, this)))
        dialogBuilder.setNegativeButton("cancel", NoOpDialogClickListener())
        val dialogContext = dialogBuilder.context
        // Start offset is half the number of initial colors that are set
        var colorIndex = 0
        var count = 0
        while (count < initialColors.size && initialColors[count] != null) {
            count++
            colorIndex = count / 2
        }
        pickerView.initialColors = initialColors
        pickerView.colorSelection = colorIndex
        // Falls back to white if the chosen slot is null.
        pickerView.setInitialColor(initialColors[colorIndex] ?: Color.WHITE, true)
        pickerView.setShowBorder(true)
        val container = builder.pickerContainer
        val lightnessParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height)
        )
        // Both sliders use the dialog's context and are added after the wheel, lightness first, so
        // they stack in that order below it.
        builder.lightnessSlider = LightnessSlider(dialogContext)
        builder.lightnessSlider.layoutParams = lightnessParams
        container.addView(builder.lightnessSlider)
        pickerView.setLightnessSlider(builder.lightnessSlider)
        var lightnessIndex = 0
        var lightnessCount = 0
        // Same scan as above, so the lightness slider starts on the same color as the wheel.
        while (lightnessCount < initialColors.size && initialColors[lightnessCount] != null) {
            lightnessCount++
            lightnessIndex = lightnessCount / 2
        }
        builder.lightnessSlider.setColor(initialColors[lightnessIndex])
        builder.lightnessSlider.setShowBorder(true)
        val alphaParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height)
        )
        builder.alphaSlider = AlphaSlider(dialogContext)
        builder.alphaSlider.layoutParams = alphaParams
        container.addView(builder.alphaSlider)
        pickerView.setAlphaSlider(builder.alphaSlider)
        var alphaIndex = 0
        var alphaCount = 0
        // Same scan again for the alpha slider.
        while (alphaCount < initialColors.size && initialColors[alphaCount] != null) {
            alphaCount++
            alphaIndex = alphaCount / 2
        }
        builder.alphaSlider.setColor(initialColors[alphaIndex])
        builder.alphaSlider.setShowBorder(true)
        // The dialog is created only once the wheel and both sliders are attached and seeded.
        dialogBuilder.create().show()
    }

    /**
     * Each branch sets all three backgrounds and texts, so one call fully sets the visible mode.
     * Any view other than the three item layouts falls into the reset branch.
     */
    fun highlightSelectedItem(selectedTextView: View) {
        when (selectedTextView) {
            binding.lEdgeWallpaper -> {
                binding.lOverLay.setBackgroundResource(R.drawable.items_unselect_edge)
                binding.lOnComingCall.setBackgroundResource(R.drawable.items_unselect_edge)
                binding.lEdgeWallpaper.setBackgroundResource(R.drawable.items_choose_edge)
                binding.tvCall.setTextColor(Color.WHITE)
                binding.tvOverlay.setTextColor(Color.WHITE)
                binding.tvEdge.setTextColor(Color.BLACK)
                binding.ivCall.setColorFilter(Color.WHITE)
            }

            binding.lOverLay -> {
                binding.lOverLay.setBackgroundResource(R.drawable.items_choose_edge)
                binding.lOnComingCall.setBackgroundResource(R.drawable.items_unselect_edge)
                binding.lEdgeWallpaper.setBackgroundResource(R.drawable.items_unselect_edge)
                binding.tvCall.setTextColor(Color.WHITE)
                binding.tvOverlay.setTextColor(Color.BLACK)
                binding.tvEdge.setTextColor(Color.WHITE)
                binding.ivCall.setColorFilter(Color.WHITE)
                binding.ivOverlay.setColorFilter(Color.BLACK)
                // The early return skips the final white tint, so the overlay icon stays black
                // only while overlay is selected.
                return
            }

            binding.lOnComingCall -> {
                binding.lOverLay.setBackgroundResource(R.drawable.items_unselect_edge)
                binding.lOnComingCall.setBackgroundResource(R.drawable.items_choose_edge)
                binding.lEdgeWallpaper.setBackgroundResource(R.drawable.items_unselect_edge)
                binding.tvCall.setTextColor(Color.BLACK)
                binding.tvOverlay.setTextColor(Color.WHITE)
                binding.tvEdge.setTextColor(Color.WHITE)
                binding.ivCall.setColorFilter(Color.BLACK)
            }

            else -> {
                // Reset all items
                binding.lOverLay.setBackgroundResource(R.drawable.items_unselect_edge)
                binding.lOnComingCall.setBackgroundResource(R.drawable.items_unselect_edge)
                binding.lEdgeWallpaper.setBackgroundResource(R.drawable.items_unselect_edge)
                binding.tvCall.setTextColor(Color.WHITE)
                binding.tvOverlay.setTextColor(Color.WHITE)
                binding.tvEdge.setTextColor(Color.WHITE)
                binding.ivCall.setColorFilter(Color.WHITE)
            }
        }
        // Runs for every branch except overlay.
        binding.ivOverlay.setColorFilter(Color.WHITE)
    }

    /**
     * Returns true at the first match. The wallpaper and edge services are checked by whether they
     * are running; overlay and incoming call are judged only by their saved flags.
     */
    fun isAnyEdgeModeActive(): Boolean {
        if (VideoWallpaperService.WallpaperHelper.isRunning(requireContext())) {
            return true
        }
        if (EdgeLightingService.EdgeLightingHelper.isRunning(requireContext())) {
            return true
        }
        val prefs = PrefsUtil.shareUtil
        if (prefs.getBoolean("TYPE_EDGE_LIGHT_ON_COMING_CALL")) {
            return true
        }
        if (prefs.getBoolean("TYPE_EDGE_LIGHT_OVERLAY")) {
            return true
        }
        return false
    }

    /**
     * Shows the stored nativeHome1 ad in frAdsHome1 with the small shimmer; nothing is shown if
     * the fragment has no activity. With no ad, only an error is logged.
     */
    fun loadHomeBannerAd() {
        if (AdState.nativeHome1 != null) {
            AppLogger.d("initAdmob: ${AdState.nativeHome1}")
            activity?.let { activity ->
                AdManager.getInstance().showNative(activity, AdState.nativeHome1, binding.frAdsHome1, shimmerSmall)
            }
        } else {
            AppLogger.e("LanguageActivity initAds nativeAdViewLanguage = ${AdState.nativeLanguage} - nativeAdLanguage = ${AdState.nativeLanguage}")
        }
    }

    /**
     * Same flow for nativeHome2 in frAdsNativeHome2, except any exception is caught and logged so
     * ad failures do not escape.
     */
    fun loadNativeAd() {
        try {
            if (AdState.nativeHome2 != null) {
                activity?.let { activity ->
                    AppLogger.d("initAdmob: ${AdState.nativeHome2}")
                    AdManager.getInstance().showNative(activity, AdState.nativeHome2, binding.frAdsNativeHome2, shimmerNative)
                }
            } else {
                AppLogger.e("LanguageActivity initAds nativeAdViewLanguage = ${AdState.nativeLanguage} - nativeAdLanguage = ${AdState.nativeLanguage}")
            }
        } catch (e: Exception) {
            Log.d("!!!!", "showNativeHome2: ")
        }
    }

    /**
     * Switches between the custom color view and the preset grid; exactly one of the two is
     * visible afterward.
     */
    fun showCustomColorView(show: Boolean) {
        if (show) {
            binding.viewPickColor.viewColorCustom.show()
            binding.viewPickColor.recyclerViewColor.hide()
        } else {
            binding.viewPickColor.viewColorCustom.hide()
            if (binding.viewPickColor.recyclerViewColor.visibility != View.VISIBLE) {
                binding.viewPickColor.recyclerViewColor.show()
            }
        }
    }

    /**
     * Acts only while the edge service is running. It clears the current wallpaper, then loads the
     * saved photo file as a bitmap and sets it once Glide delivers it. A failed clear is printed
     * and the load still goes ahead.
     */
    fun setWallpaperFromPhoto() {
        if (EdgeLightingService.EdgeLightingHelper.isRunning(requireContext())) {
            val context = requireContext()
            try {
                WallpaperManager.getInstance(context).clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val target = object : CustomTarget<Bitmap>() {
                // Nothing here keeps the bitmap, so there is nothing to release when the load is
                // cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Runs when Glide delivers the bitmap; after a detach requireContext still
                    // gives the fragment's context wrapper, as getContext keeps it.
                    WallpaperManager.getInstance(requireContext()).run {
                        try {
                            // From Android N the bitmap goes through WallpaperHelper; older
                            // versions call WallpaperManager.setBitmap directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                WallpaperHelper.setBitmap(this, resource)
                            } else {
                                setBitmap(resource)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            AppLogger.e("setWallpaperMod: $e")
                        }
                    }
                }
            }
            Glide.with(requireContext()).asBitmap()
                .load(FileHelper.wallpaperPhoto(requireContext()))
                .into(target)
        }
    }

    /**
     * Stops the overlay service only when its isActive flag is set. Any exception from stopService
     * is logged and ignored.
     */
    fun stopOverlayService() {
        if (OverlayEdgeService.isActive) {
            val context: Context = requireActivity()
            try {
                context.stopService(Intent(context, OverlayEdgeService::class.java))
            } catch (e: Exception) {
                Log.d("!!!!", "stopService: ")
            }
        }
    }

    /**
     * Same as stopOverlayService, for the incoming-call service.
     */
    fun stopComingCallService() {
        if (ComingCallEdgeService.isActive) {
            val context: Context = requireActivity()
            try {
                context.stopService(Intent(context, ComingCallEdgeService::class.java))
            } catch (e: Exception) {
                Log.d("!!!!", "stopService: ")
            }
        }
    }

    /**
     * Switches to wallpaper edge mode in a fixed order: it stops the overlay and call services,
     * starts the edge service, highlights the item and records the mode. It is a () -> Unit so it
     * can be passed wherever such a callback is expected.
     */
    class EdgeAction(private val fragment: EdgeFragment, private val view: View) : () -> Unit {
        override fun invoke() {
            fragment.stopOverlayService()
            fragment.stopComingCallService()
            EdgeLightingService.EdgeLightingHelper.start(fragment.requireContext())
            fragment.highlightSelectedItem(view)
            PrefsUtil.enableEdgeType(fragment.requireContext(), "TYPE_EDGE_LIGHT_WALLPAPER")
        }
    }

    /**
     * Switches to overlay mode: it stops the call service and applies the saved photo (only while
     * the edge service runs), then starts the overlay service from the activity. The edge service
     * itself is not stopped here.
     */
    class OverlayAction(
        private val fragment: EdgeFragment,
        private val view: View,
    ) : () -> Unit {
        override fun invoke() {
            fragment.stopComingCallService()
            fragment.setWallpaperFromPhoto()
            fragment.requireActivity().run { startService(Intent(this, OverlayEdgeService::class.java)) }
            fragment.highlightSelectedItem(view)
            PrefsUtil.enableEdgeType(fragment.requireContext(), "TYPE_EDGE_LIGHT_OVERLAY")
        }
    }

    /**
     * Opens the config screen through PrefsUtil.
     */
    class ConfigAction(private val fragment: EdgeFragment) : () -> Unit {
        override fun invoke() {
            PrefsUtil.openConfig(fragment.requireContext())
        }
    }

    /**
     * Does the same as ConfigAction.
     */
    class SecondConfigAction(private val fragment: EdgeFragment) : () -> Unit {
        override fun invoke() {
            PrefsUtil.openConfig(fragment.requireContext())
        }
    }

    /**
     * This is the only place the edited settings are persisted; onProgressChanged changes and
     * broadcasts them but never saves. apply writes asynchronously.
     */
    override fun saveSettings() {
        val prefs = shareUtil
        val editor = prefs.prefs!!.edit()
        editor.putString(prefs.keyEdgeSettings, Gson().toJson(edgeSettings))
        editor.apply()
    }

    /**
     * Reverses the conversions in initViews. Example at width 1080: top radius position 50 gives
     * 1080/7*50/100 = 77.14 px.
     */
    override fun onProgressChanged(seekBar: View, progress: Int) {
        val twoThirds = screenWidth * 2f / 3f
        // The same fractions of the width that initViews divides by when it restores a position.
        val fifth = screenWidth / 5f
        val tenth = screenWidth / 10f
        if (seekBar == viewMainEdgeLighting.viewEditTopRadius.horizontalSeekbar) {
            edgeSettings!!.topRadius = screenWidth / 7f * progress / 100f
        } else if (seekBar == viewMainEdgeLighting.viewEditBottomRadius.horizontalSeekbar) {
            edgeSettings!!.bottomRadius = screenWidth / 7f * progress / 100f
        } else if (seekBar == viewMainEdgeLighting.viewEdgeWith.horizontalSeekbar) {
            // A zero width is ignored and nothing is broadcast, so the edge width never becomes 0;
            // position 7 gives 3.5.
            if (progress == 0) return
            edgeSettings!!.edgeWidth = progress / 2f
        } else if (seekBar == viewMainEdgeLighting.viewEditSpeed.horizontalSeekbar) {
            // Positions below 10 are ignored. The integer division drops the remainder, so 25
            // gives speed 2.
            if (progress < 10) return
            edgeSettings!!.speed = progress / 10
        } else if (seekBar == viewMainEdgeLighting.settingScreenBorder.view1.horizontalSeekbar) {
            // View 1 writes border1 scaled by half the width for value 1 and by a third for value
            // 4; every other value writes border1Alt scaled by two thirds.
            val borderPosition: Int = viewMainEdgeLighting.positionViewBorder
            if (borderPosition == 1) {
                edgeSettings!!.border1 = screenWidth / 2f * progress / 100
            } else if (borderPosition == 4) {
                edgeSettings!!.border1 = screenWidth / 3f * progress / 100
            } else {
                edgeSettings!!.border1Alt = progress * twoThirds / 100
            }
        } else if (seekBar == viewMainEdgeLighting.settingScreenBorder.view2.horizontalSeekbar) {
            // Views 2 and 3 write Alt fields only when the value is exactly 3, and the main fields
            // for any other value.
            if (viewMainEdgeLighting.positionViewBorder == 3) {
                edgeSettings!!.border2Alt = progress * twoThirds / 100
            } else {
                edgeSettings!!.border2 = screenWidth / 4f * progress / 100
            }
        } else if (seekBar == viewMainEdgeLighting.settingScreenBorder.view3.horizontalSeekbar) {
            if (viewMainEdgeLighting.positionViewBorder == 3) {
                edgeSettings!!.border3Alt = progress * fifth / 100
            } else {
                edgeSettings!!.border3 = GlobalApp.screenWidth / 8f * progress / 100
            }
        } else if (seekBar == viewMainEdgeLighting.settingScreenBorder.view4.horizontalSeekbar) {
            edgeSettings!!.border4 = progress * tenth / 100
        } else if (seekBar == viewMainEdgeLighting.settingScreenBorder.view5.horizontalSeekbar) {
            edgeSettings!!.border5 = progress * tenth / 100
        }
        // Sent after every accepted change, with the whole settings object as the extra.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("INTENT_ACTION_UPDATE_ITEM_EDGE").putExtra("INTENT_ITEM_EDGE", edgeSettings))
    }

    /**
     * Each ad container is shown exactly when its ad object exists.
     */
    override fun updateAdsVisibility() {
        if (AdState.nativeHome1 != null) {
            binding.frAdsHome1.show()
        } else {
            binding.frAdsHome1.hide()
        }
        if (AdState.nativeHome2 != null) {
            binding.frAdsNativeHome2.show()
        } else {
            binding.frAdsNativeHome2.hide()
        }
    }

    /**
     * Opens PreviewActivity for the photo, marked as an edge-wallpaper preview.
     */
    fun openPreview(item: PhotoModel) {
        Intent(requireActivity(), PreviewActivity::class.java).run {
            putExtra("INTENT_ITEM_PHOTO", item)
            putExtra("TYPE_SCREEN_PREVIEW", "IS_EDGE_WALLPAPER")
            startActivity(this)
        }
    }

    /**
     * Runs both ad loaders again; each one only logs if its ad is missing.
     */
    override fun reloadAds() {
        loadHomeBannerAd()
        loadNativeAd()
    }

    /**
     * If the edge service is running, the wallpaper item is highlighted and the rate dialog may
     * appear. If the flag is saved but the service is stopped, tvCall reaches the reset branch and
     * clears every highlight.
     */
    override fun onResume() {
        super.onResume()
        if (EdgeLightingService.EdgeLightingHelper.isRunning(requireContext())) {
            highlightSelectedItem(binding.lEdgeWallpaper)
            if (AdConfig.isShowRate() && !PrefsUtil.shareUtil.getBoolean("IS_RATED")) {
                activity?.let { act -> PrefsUtil.showRateDialog(act) }
            }
        } else if (shareUtil.getBoolean("TYPE_EDGE_LIGHT_WALLPAPER")) {
            highlightSelectedItem(binding.tvCall)
        }
        // Runs after the edge block, so its reset branch also clears a wallpaper highlight set
        // above whenever the call flag is saved but the call service is not active.
        if (ComingCallEdgeService.isActive) {
            highlightSelectedItem(binding.lOnComingCall)
        } else if (shareUtil.getBoolean("TYPE_EDGE_LIGHT_ON_COMING_CALL")) {
            highlightSelectedItem(binding.tvCall)
        }
    }

    override fun onViewDestroyed() {
    }
}
