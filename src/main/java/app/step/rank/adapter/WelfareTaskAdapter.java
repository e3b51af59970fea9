/*
 * Lists welfare tasks with an icon, title, description, reward and an optional hot badge, and
 * reports each row's display and button taps. When a holder with a known position is attached to
 * the window, an attach report is sent through reportClick. At that point the first row's button
 * also starts a scale animation, which detaching clears. A button tap sends a click report and
 * then hands the task to the listener. The path and type given to the constructor are copied into
 * both reports.
 */
package app.step.rank.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.task.WelfareBean.Task;
import com.beltevio.module_step.R;

import app.image.ImageLoader;
import app.router.ServiceProviders;

public class WelfareTaskAdapter extends ListAdapter<Task, WelfareTaskAdapter.WelfareTaskViewHolder> {

    /**
     * Set by setListener. While it is null, button taps send no report and call nothing.
     */
    public OnTaskClickListener listener;
    public String path;
    public String type;

    public WelfareTaskAdapter(String path, String type) {
        super(new WelfareTaskDiffCallback());
        this.path = path;
        this.type = type;
    }

    public static Object getItemAt(WelfareTaskAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @NonNull
    @Override
    public WelfareTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_step_item_task2, parent, false);
        return new WelfareTaskViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull WelfareTaskViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The report is sent on every attach with a known position, so a row that is scrolled out
        // and back in is reported again.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        // Only the row at position 0 gets the scale animation.
        if (position == 0) {
            Animation anim = AnimationUtils.loadAnimation(
                    holder.itemView.getContext(), R.anim.module_step_guide_task_scale_anim);
            holder.button.startAnimation(anim);
        }
        Task task = getItem(position);
        ServiceProviders.getReportServiceProvider().reportClick(
                new AttachReportParams(this, position, task));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull WelfareTaskViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the animation so a holder reused for another position does not keep pulsing.
        holder.button.clearAnimation();
    }

    @Override
    public void onBindViewHolder(@NonNull WelfareTaskViewHolder holder, int position) {
        Task task = getItem(position);
        ImageLoader.withView(holder.icon).load(task.img).into(holder.icon);
        holder.title.setText(task.title);
        holder.desc.setText(task.info);
        holder.reward.setText(task.award);
        // The badge shows only when isHot is "1". GONE also removes its space, and setting it on
        // every bind resets recycled rows.
        holder.hotIcon.setVisibility("1".equals(task.isHot) ? View.VISIBLE : View.GONE);
    }

    public void setListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public interface OnTaskClickListener{

        void onTaskClick(Task task);
    }

    class WelfareTaskViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by ClickReportParams for the report fields
        final WelfareTaskAdapter adapter = WelfareTaskAdapter.this;

        public final ImageView icon;
        public final TextView title;
        public final ImageView hotIcon;
        public final TextView desc;
        public final TextView reward;
        public final LinearLayout button;

        public WelfareTaskViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_title);
            hotIcon = view.findViewById(R.id.iv_hot);
            desc = view.findViewById(R.id.tv_desc);
            reward = view.findViewById(R.id.tv_reward);
            button = view.findViewById(R.id.ll_btn);
            button.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Looks up the task at the tapped position at click time instead of keeping the
                // task that was bound.
                Task task = (Task) getItemAt(WelfareTaskAdapter.this, position);
                // The click report is sent before the callback, and only when a listener is set.
                if (listener != null) {
                    ServiceProviders.getReportServiceProvider().reportClick(
                            new ClickReportParams(this, position, task));
                    listener.onTaskClick(task);
                }
            });
        }
    }
}
