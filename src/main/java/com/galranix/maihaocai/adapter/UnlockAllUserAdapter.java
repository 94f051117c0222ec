/*
 * Plain RecyclerView adapter that shows a list of UnlockUser entries as an avatar and a name.
 * Clicks are forwarded to an optional OnItemClickListener with the row position. Views are looked
 * up by id on every bind, not cached in a holder.
 */
package com.galranix.maihaocai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galranix.maihaocai.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

public class UnlockAllUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional click callback. It is read during binding, so setting it only affects rows bound
     * afterwards.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Backing list passed in by the caller. It must be non-null because getItemCount reads its
     * size directly.
     */
    private List<UnlockUser> list;

    public UnlockAllUserAdapter(List<UnlockUser> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CircleImageView userIcon = holder.itemView.findViewById(R.id.iv_user);
        TextView userName = holder.itemView.findViewById(R.id.tv_user_name);
        userIcon.setImageResource(list.get(position).getIcon());
        userName.setText(list.get(position).getName());
        // With no listener set, no click handler is attached during this bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    listener.onItemClick(v, position);

                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unlock_alluser, parent, false)) {
        };
    }

    /**
     * One selectable user: an image resource id for the avatar, a display name and a Bluetooth MAC
     * string.
     */
    public static class UnlockUser {
        /**
         * 头像
         */
        public int icon;
        /**
         * 名称
         */
        public String name;
        /**
         * 手机蓝牙mac
         */
        public String mac;


        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        /**
         * Two users are equal only when the icon, name and mac all match. Null names or macs
         * compare equal to each other through Objects.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UnlockUser that = (UnlockUser) o;
            return icon == that.icon &&
                    Objects.equals(name, that.name) &&
                    Objects.equals(mac, that.mac);
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields equals compares, so equal users share a hash code.
            return Objects.hash(name, icon, mac);
        }
    }
}
