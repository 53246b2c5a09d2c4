/*
 * Shows a three-column grid of live wallpapers and turns a tap into a running video wallpaper.
 * initViews builds the dialogs and adapter and asks the view model for the list, which
 * observeViewModel then copies into the adapter. A tap checks device support and network, then
 * reuses a cached video or downloads it before calling moveToService. moveToService either
 * confirms the change for an already running wallpaper service or opens the system chooser, with
 * an interstitial shown first when one is ready and due.
 */
package livewallpaper.fragment

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.tools.edge.lighting.ledlight.R
import com.tools.edge.lighting.ledlight.models.PhotoModel
import com.tools.edge.lighting.ledlight.service.live_wallpaper_service.VideoWallpaperService
import com.tools.edge.lighting.ledlight.ui.component.fragment.live_wallpaper.LiveWallpaperViewModel
import com.tools.edge.lighting.ledlight.ui.component.preview.PreviewActivity
import admanager.AdManager
import ads.AdConfig
import ads.AdState
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import databinding.FragmentLiveWallpaperBinding
import dialog.LoadingDialog
import dialog.NoNetworkDialog
import dialog.PermissionDialog
import helper.FileHelper
import helper.PermissionHelper
import logging.AppLogger
import network.NetworkUtils
import prefs.PrefsUtil
import java.io.File

class LiveWallpaperFragment : InjectableFragment<FragmentLiveWallpaperBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_live_wallpaper
    }

    /**
     * Scoped to this fragment, so the list is requested again only when a new fragment instance is
     * created.
     */
    private val viewModel: LiveWallpaperViewModel by viewModels()
    /**
     * Created in initViews before any click can reach the download or moveToService code that uses
     * it.
     */
    lateinit var dialogLoading: LoadingDialog
    lateinit var dialogNetwork: NoNetworkDialog
    lateinit var liveWallpaperAdapter: PhotoAdapter
    /**
     * Only created in moveToService when the service is already running, so onDestroyView checks
     * whether it was initialized and applyWallpaper must not run before moveToService.
     */
    lateinit var dialogApplyWallpaper: PermissionDialog

    override fun initViews() {
        dialogLoading = LoadingDialog(requireContext())
        dialogLoading.setCancelable(true)
        // The lambda refers to dialogNetwork itself, which works because it runs only after the
        // assignment has finished.
        dialogNetwork = NoNetworkDialog(requireContext()) {
            dialogNetwork.dismiss()
        }
        liveWallpaperAdapter = PhotoAdapter(requireActivity())
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = liveWallpaperAdapter
        // The result does not come back here; it arrives through the listLiveWallpaper observer.
        viewModel.getFullWallpaperForU()
    }

    override fun observeViewModel() {
        // On success the adapter's list is replaced wholesale, a null listData leaves the grid as
        // it was, and statuses other than the two handled here are ignored.
        viewModel.listLiveWallpaper.observe(this) { result ->
            when (result.status) {
                XStatus.Success -> {
                    result.data?.listData?.let { listPhotoModel ->
                        liveWallpaperAdapter.items.apply {
                            clear()
                            addAll(listPhotoModel)
                        }
                        // A full refresh is used because every item may have changed.
                        liveWallpaperAdapter.notifyDataSetChanged()
                    }
                }

                XStatus.ErrorNetWork -> {
                    // The isShowing check keeps repeated network errors from opening the dialog
                    // again.
                    if (!dialogNetwork.isShowing) dialogNetwork.show()
                }

                else -> {}
            }
        }
    }

    override fun setupAdapterCallback() {
        // Checks run in order: device support, then connectivity, then the local cache, and only
        // then the download; position is unused.
        liveWallpaperAdapter.itemClickListener = { photoModel, position ->
            requireContext()?.let {
                if (!PermissionHelper.isSupportLiveWallpaper(it)) {
                    Toast.makeText(requireContext(), getString(R.string.DeviceNotSupport), Toast.LENGTH_SHORT).show()
                } else {
                    if (!NetworkUtils.isNetworkConnected(requireActivity())) {
                        if (requireActivity()?.isFinishing == false) {
                            dialogNetwork.show()
                        }
                    } else {
                        // The cached copy is the video folder plus the last segment of the
                        // path, slash included: "live/abc.mp4" becomes "<dir>/abc.mp4".
                        val filePath = File(
                            FileHelper.videoFolder(requireContext()),
                            photoModel.path!!.let { path ->
                                path.substring(path.lastIndexOf("/"))
                            }
                        ).path
                        // A file already in the video folder skips the download and goes straight
                        // to moveToService.
                        if (File(filePath).exists()) {
                            moveToService(filePath)
                        } else if (!requireActivity().isFinishing) {
                            try {
                                // Cancelling first and then showing gives a single loading dialog
                                // even after rapid taps.
                                if (dialogLoading.isShowing) {
                                    dialogLoading.cancel()
                                }
                                dialogLoading.show()
                                requireActivity()?.let {
                                    // The file name passed is the same last path segment used to
                                    // build filePath, and success calls moveToService with that
                                    // precomputed filePath.
                                    NetworkUtils.downloadFile(
                                        "https://media.example/edge-lighting/${photoModel.path}",
                                        photoModel.path!!.let { path ->
                                            path.substring(path.lastIndexOf("/"))
                                        },
                                        it,
                                        success = {
                                            // The user may have left the screen by now.
                                            if (isAdded) moveToService(filePath)
                                            if (dialogLoading.isShowing) {
                                                dialogLoading.cancel()
                                            }
                                        },
                                        fail = {
                                            if (dialogLoading.isShowing) {
                                                dialogLoading.cancel()
                                            }
                                            AppLogger.d("TEST_TEST download fail")
                                        })
                                }
                            } catch (e: Exception) {
                                // Failures while showing the dialog or starting the download are
                                // only logged, so the tap ends silently.
                                AppLogger.d(e.message.toString() + "")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When the service is running, the wallpaper is changed in place after confirmation; otherwise
     * the path is stored and the chooser opens so the user can set the service as wallpaper.
     */
    fun moveToService(path: String) {
        if (VideoWallpaperService.isRunning(requireContext())) {
            if (requireActivity()?.isFinishing == false) {
                try {
                    if (dialogLoading.isShowing) {
                        if (requireActivity()?.isFinishing == false) {
                            dialogLoading.cancel()
                        }
                    }
                    // A new dialog replaces the previous reference on each call, and its callback
                    // picks either the interstitial path or applyWallpaper.
                    dialogApplyWallpaper = PermissionDialog(requireContext()) {
                        // an interstitial is shown only when one is loaded and the minimum interval has passed
                        if (AdState.interstitialAd?.isReady() == true && AdState.lastShowTime <= System.currentTimeMillis() - (AdConfig.getAdInterval() * 1000)) {
                            AdManager.getInstance().showInterstitial(
                                requireActivity(),
                                AdState.interstitialAd,
                                ImageWallpaperAdCallback(this, path)
                            )
                        } else {
                            applyWallpaper(path)
                        }
                    }
                    // Showing is skipped when the activity is finishing, since a dialog window
                    // cannot be added then.
                    if (!dialogApplyWallpaper.isShowing) {
                        if (requireActivity()?.isFinishing == false) {
                            dialogApplyWallpaper.show()
                        }
                    }
                } catch (e: Exception) {
                    Log.d("!!!!", "moveToService: ")
                }
            }
        } else {

            // getAdInterval is in seconds. With 30, at least 30000 ms must have passed since
            // lastShowTime. Either way the path is saved before the chooser opens.
            if (AdState.interstitialAd?.isReady() == true && AdState.lastShowTime <= System.currentTimeMillis() - (AdConfig.getAdInterval() * 1000)) {
                AdManager.getInstance().showInterstitial(
                    requireActivity(),
                    AdState.interstitialAd,
                    VideoWallpaperAdCallback(this, path)
                )
            } else {
                PrefsUtil.shareUtil.setPathLiveWallpaper(path)
                // With no ad due, the chooser opens right away; the ad branch hands the path to
                // VideoWallpaperAdCallback instead.
                VideoWallpaperService.openWallpaperChooser(requireContext())
            }
        }
    }

    /**
     * Stores the new path, then sends a local ACTION_CHANGE_LIVE broadcast so receivers in this
     * process can reload, and finally opens PreviewActivity with the path as a type 0 PhotoModel
     * marked as a live wallpaper.
     */
    fun applyWallpaper(path: String) {
        PrefsUtil.shareUtil.setPathLiveWallpaper(path)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("ACTION_CHANGE_LIVE"))
        // Relies on moveToService having created dialogApplyWallpaper; called at any other point
        // it throws because the lateinit field is unset.
        dialogApplyWallpaper.cancel()
        val photoModel = PhotoModel(type = 0, path = path, isChecked = false)
        val intent = Intent(requireActivity(), PreviewActivity::class.java)
        intent.putExtra("INTENT_ITEM_PHOTO", photoModel)
        intent.putExtra("TYPE_SCREEN_PREVIEW", "IS_LIVE_WALLPAPER")
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        if (VideoWallpaperService.isRunning(requireContext())) {
            // The rate prompt needs three conditions: the service is running, rating is enabled in
            // the ad config, and IS_RATED is not yet set.
            if (AdConfig.isShowRate() && !PrefsUtil.shareUtil.getBoolean("IS_RATED")) {
                activity?.let { PrefsUtil.showRateDialog(it) }
            }
        }
    }

    override fun onDestroyView() {
        // Dialogs are dismissed before super.onDestroyView so none stays attached to a window that
        // is going away; the isInitialized checks cover views destroyed before a field was set.
        if (this::dialogLoading.isInitialized) {
            if (dialogLoading.isShowing) {
                dialogLoading.dismiss()
            }
        }
        if (this::dialogApplyWallpaper.isInitialized) {
            if (dialogApplyWallpaper.isShowing) {
                dialogApplyWallpaper.dismiss()
            }
        }
        super.onDestroyView()
    }
}
