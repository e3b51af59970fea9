/*
 * Glide request listener that CardListAdapter attaches to each card's background load. When the
 * network image fails, it loads the bundled default card image into the same view, using the same
 * centre-crop and rounded-corner transforms. On success it leaves Glide to set the image. It keeps
 * the adapter only to reach its context through CardListAdapter.getContext.
 */
package app.welfare.cards;

import android.graphics.drawable.Drawable;

import app.image.ImageLoader;

import android.support.annotation.Nullable;

import com.beltevio.module_welfare.R;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class CardImageListener implements RequestListener<Drawable> {
    public final CardListAdapter adapter;
    public final CardListAdapter.CardViewHolder holder;

    public CardImageListener(CardListAdapter adapter, CardListAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Falls back to the default card image when loading fails
        holder.background.post(() -> {
            // The fallback load is posted to the view's message queue, so it starts after this
            // failure callback returns.
            ImageLoader.getRequestManager(CardListAdapter.getContext(adapter)).load(R.mipmap.ic_card_little_def)
                    .apply(new RequestOptions()
                            .transforms(new Transformation[]{new CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(CardListAdapter.getContext(adapter).getResources().getDimensionPixelOffset(R.dimen.card_list_radius))}))
                    .into(holder.background);
        });
        // Returning false lets Glide finish its normal failure handling on the target, and the
        // posted fallback load then replaces whatever that shows.
        return false;
    }
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // False lets Glide deliver the drawable to the ImageView as usual.
        return false;
    }
}
