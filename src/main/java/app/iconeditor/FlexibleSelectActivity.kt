package app.iconeditor

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.documentfile.DocumentFile

/**
 * Picker launched for a result by the studio's sheets. Extra "flag" picks what is offered:
 * ADD_COLOR lists the "in_color" presets (pairs of colours, or single colours) and returns RESULT_OK
 * with "flag", "source" and "type" as given plus "color" (IntArray); ADD_ICON_PACK shows the
 * editor's pack list (IconPackSelectFragment: "Default" and the granted folder's iconpack zips)
 * and returns "flag", "name" and the picked document's URI as data.
 */
class FlexibleSelectActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flag = intent.getIntExtra("flag", ADD_COLOR)
        if (flag == ADD_ICON_PACK) {
            // The editor's pack list (IconPackSelectFragment) is shown here; a pick returns the
            // document's URI and name.
            val restored = supportFragmentManager.findFragmentById(android.R.id.content) as? IconPackSelectFragment
            val pack = (restored ?: IconPackSelectFragment()).apply {
                helper = { doc: Any? ->
                    doc as DocumentFile
                    setResult(RESULT_OK, Intent().putExtra("flag", flag).putExtra("name", doc.name).setData(doc.uri))
                    finish()
                }
            }
            if (restored == null) supportFragmentManager.beginTransaction().add(android.R.id.content, pack).commit()
            return
        }
        val labels = ArrayList<String>()
        val colors = ArrayList<IntArray>()
        when (val presets = intent.getSerializableExtra("in_color")) {
            is IntArray -> presets.forEach { colors.add(intArrayOf(it)) }
            is List<*> -> presets.forEach { p -> (p as? Pair<*, *>)?.let { colors.add(intArrayOf(it.first as Int, it.second as Int)) } }
        }
        colors.forEach { c -> labels.add(c.joinToString(" ") { String.format("#%08X", it) }) }
        val list = ListView(this)
        list.adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                view.setBackgroundColor(colors[position][0])
                view.setTextColor(if (Color.luminance(colors[position][0]) > 0.5f) Color.BLACK else Color.WHITE)
                return view
            }
        }
        list.setOnItemClickListener { _, _, position, _ ->
            val data = Intent().putExtra("flag", flag)
                .putExtra("source", intent.getStringExtra("source"))
                .putExtra("type", intent.getIntExtra("type", 0))
            data.putExtra("color", colors[position])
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
