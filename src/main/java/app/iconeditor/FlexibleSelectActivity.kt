package app.iconeditor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.documentfile.DocumentFile

/**
 * Picker launched for a result by the studio's sheets. Extra "flag" picks what is offered:
 * ADD_COLOR lists the "in_color" presets (pairs of colours, or single colours), ADD_ICON_PACK
 * lists "Default" plus every *.zip in the iconpack child of the granted folder
 * (app_prefs/icon_studio_dir_uri). A pick returns RESULT_OK with "flag", "source" and "type" as
 * given, plus "color" (IntArray) or "name" (the pack's file name).
 */
class FlexibleSelectActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flag = intent.getIntExtra("flag", ADD_COLOR)
        val labels = ArrayList<String>()
        val colors = ArrayList<IntArray>()
        if (flag == ADD_ICON_PACK) {
            labels.add("Default")
            val uri = getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("icon_studio_dir_uri", "")!!
            if (uri.isNotEmpty()) {
                val root = DocumentFile.fromTreeUri(this, Uri.parse(uri))
                root.listFiles().find { it.name == "iconpack" }?.listFiles()
                    ?.mapNotNull { it.name }?.filter { it.endsWith(".zip") }?.let { labels.addAll(it) }
            }
        } else {
            when (val presets = intent.getSerializableExtra("in_color")) {
                is IntArray -> presets.forEach { colors.add(intArrayOf(it)) }
                is List<*> -> presets.forEach { p -> (p as? Pair<*, *>)?.let { colors.add(intArrayOf(it.first as Int, it.second as Int)) } }
            }
            colors.forEach { c -> labels.add(c.joinToString(" ") { String.format("#%08X", it) }) }
        }
        val list = ListView(this)
        list.adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                if (flag != ADD_ICON_PACK) view.setBackgroundColor(colors[position][0])
                if (flag != ADD_ICON_PACK) view.setTextColor(if (Color.luminance(colors[position][0]) > 0.5f) Color.BLACK else Color.WHITE)
                return view
            }
        }
        list.setOnItemClickListener { _, _, position, _ ->
            val data = Intent().putExtra("flag", flag)
                .putExtra("source", intent.getStringExtra("source"))
                .putExtra("type", intent.getIntExtra("type", 0))
            if (flag == ADD_ICON_PACK) data.putExtra("name", labels[position]) else data.putExtra("color", colors[position])
            setResult(RESULT_OK, data)
            finish()
        }
        setContentView(list)
    }

    companion object {
        const val ADD_COLOR = 0
        const val ADD_ICON_PACK = 1
    }
}
