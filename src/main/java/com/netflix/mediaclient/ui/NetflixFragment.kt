/*
 * Base fragment that, once its view exists, has Glide load a portrait background image from the
 * app's assets into a ResourceLocationType.AuthFailureError target built around the fragment's
 * root view.
 */
package com.netflix.mediaclient.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.netflix.mediaclient.util.`Request$ResourceLocationType` as ResourceLocationType

open class NetflixFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same asset path as BG_IMAGE_URL.
        val url = "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        // Any exception thrown while starting the load is caught and ignored, so the background
        // image can never stop view creation.
        try {
            Glide.with(this)
                .load(url)
                .into(ResourceLocationType.AuthFailureError(view))
        } catch (e: Exception) {
        }
    }

    companion object {
        const val TAG = "NetflixFragment_TAG"
        const val BG_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        const val BG_LANDSCAPE_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Landscape.jpg"
        const val SAMPLE_BG_IMAGE_URL = "file:///android_asset/Sample_BlurredBoxShot_Portrait.jpg"
    }
}
