/*
 * Shows a list of server lines below a single header row, as a RecyclerView adapter. The header's
 * title and description depend on the constructor's mode: 0 selects the free texts and any other
 * value the premium ones. setLines replaces the whole list. getItemCount adds one row for the
 * header, and getItemViewType tags position 0 as type 1 so onCreateViewHolder inflates the header
 * layout for it. onBindViewHolder shifts every other position back by one to index lines. The
 * saved "type" preference decides whether the VIP and lock icons show.
 */
package um.ui.line

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.widget.StrengthBarsView

import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.unblock.surf.vpn.proxy.R

import java.util.Locale

import um.model.Line

class LineAdapter(private val mode :Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // Position 0 is the header row, so list positions are shifted by one.
    private fun toDataIndex(position: Int): Int {
       return position -1
    }

    /**
     * Starts empty, so only the header row appears until setLines is called.
     */
    private var lines = emptyList<Line>()

    fun setLines(data : List<Line>){
        lines = data
        // The whole list is swapped at once, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    /**
     * For example, 3 lines give 4 rows: the header at 0 and lines at 1 to 3.
     */
    override fun getItemCount(): Int = lines.size + 1

    override fun getItemViewType(position: Int): Int {
        if (position == 0){
            return 1
        }
        return 0
    }

    var onItemClickListener : ((Int) ->Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(getItemViewType(position) == 1){

            (holder as DescViewHolder).itemView.apply {
                val context = holder.itemView.context
                if (mode == 0){

                    findViewById<TextView>(R.id.titleTv).text = context.getString(R.string.line_free_servers)
                    findViewById<TextView>(R.id.descTv).text = context.getString(R.string.line_desc_free_servers)
                }else{
                    findViewById<TextView>(R.id.titleTv).text = context.getString(R.string.line_premium_servers)
                    findViewById<TextView>(R.id.descTv).text = context.getString(R.string.line_desc_premium_servers)
                }
            }
            return
        }

        val line = lines[toDataIndex(position)]
        (holder as LineViewHolder).itemView.apply {
            findViewById<TextView>(R.id.lineTv).text = line.name
            val lineIv = findViewById<ImageView>(R.id.lineIv)
            context.resources.apply {
                // The flag drawable is found by name, so code "US" looks up flag_us. getIdentifier
                // returns 0 when no such drawable exists, which selects the fallback icon.
                val flagResId = getIdentifier("flag_${line.code.lowercase(Locale.ENGLISH)}","drawable",context.packageName)
                lineIv.setImageDrawable(ResourceUtils.getDrawable(if (flagResId ==0) R.drawable.ic_faster_server else flagResId))
            }

            // Holders are recycled, so bars added on an earlier bind must be cleared before new
            // ones may be added.
            findViewById<FrameLayout>(R.id.signalContainer).removeAllViews()


            val locked = findViewById<ImageView>(R.id.lockedIv)
            locked.visibility = if (line.locked) View.VISIBLE else View.GONE
            // A type 10 line shows the VIP icon instead of the lock when the stored type is below
            // 10, and it gets no signal bars.
            if (line.type == 10 && SPUtils.getInstance().getInt("type", 0)< 10){
                findViewById<ImageView>(R.id.vipIv).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.lockedIv).visibility = View.GONE
            }else{
                findViewById<ImageView>(R.id.vipIv).visibility = View.GONE
                if (line.ping > 0){
                    // Lower ping gives more bars. Ping 100 gives 899/250 + 1 = 4, and ping 749
                    // gives 250/250 + 1 = 2.
                    val signalView = StrengthBarsView(context, (999 - line.ping)/250 + 1)
                    val lp = FrameLayout.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(14f))
                    signalView.layoutParams = lp

                    findViewById<FrameLayout>(R.id.signalContainer).addView(signalView)
                }

            }


            // A stored type of 10 or more hides the lock on every line, whatever line.locked says.
            if (SPUtils.getInstance().getInt("type", 0)>= 10){
                findViewById<ImageView>(R.id.lockedIv).visibility = View.GONE
            }

            // The listener receives the data index, so tapping row 1 reports index 0, which is
            // lines[0].
            setOnClickListener { onItemClickListener?.invoke(toDataIndex(position))  }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1){
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_line_desc, parent, false)
            return DescViewHolder(itemView)
        }

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_line, parent, false)
        return LineViewHolder(itemView)
    }


    /**
     * Holds only the row view, so child views are looked up with findViewById on every bind.
     */
    class LineViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

    class DescViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

}
