/*
 * Shows a single photo passed in through the intent extra INTENT_ITEM_PHOTO, drawing it with Glide
 * from the device when its path exists as a file and from a remote base URL otherwise. A
 * MediaPlayer is created during setup and released in onDestroy.
 */
package com.tools.edge.lighting.ledlight.ui.component.preview

import android.media.MediaPlayer
import android.os.Build
import base.BaseActivity
import com.bumptech.glide.Glide
import com.tools.edge.lighting.ledlight.R
import com.tools.edge.lighting.ledlight.models.PhotoModel
import databinding.ActivityPreviewBinding
import java.io.File

@Suppress("DEPRECATION")
class PreviewActivity : BaseActivity<ActivityPreviewBinding>() {

    var photo: PhotoModel? = null
    private var mediaPlayer: MediaPlayer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    override fun setupViews() {
        // API 33 and later use the typed getSerializableExtra overload, while older versions use
        // the untyped one with a safe cast. A missing or wrongly typed extra therefore leaves
        // photo null, and no image is loaded.
        photo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("INTENT_ITEM_PHOTO", PhotoModel::class.java)
        } else {
            intent.getSerializableExtra("INTENT_ITEM_PHOTO") as? PhotoModel
        }
        mediaPlayer = MediaPlayer()


        binding.btnDownload.setOnClickListener {

        }

        binding.btnVideo.setOnClickListener {

        }
        if (photo != null) {
            val item = photo!!
            // Local files are loaded directly, everything else from the remote store
            if (File(item.path).exists()) {
                Glide.with(this).load(item.path).into(binding.imgAvatar)
            } else {
                Glide.with(this)
                    .load("https://cdn.example/edge-lighting/" + item.path)
                    .into(binding.imgAvatar)
            }
        }
    }

    override fun onDestroy() {
        // The player is released before the superclass teardown, and the safe call skips this when
        // setupViews never created a player.
        mediaPlayer?.release()
        super.onDestroy()
    }
}
