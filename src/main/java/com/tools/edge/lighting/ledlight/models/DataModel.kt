package com.tools.edge.lighting.ledlight.models

import android.content.Context
import com.google.gson.Gson

data class DataModel(val listData: ArrayList<PhotoModel>) {
    companion object {
        /** Reads a list shipped as a JSON data file in assets. */
        fun fromAssets(context: Context, fileName: String): DataModel =
            context.assets.open(fileName).reader().use { Gson().fromJson(it, DataModel::class.java) }
    }
}
