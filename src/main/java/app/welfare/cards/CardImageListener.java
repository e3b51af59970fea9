package app.welfare.cards;

import android.graphics.drawable.Drawable;

import app.image.ImageLoader;

import b.b.a.G;

import com.beltevio.module_welfare.R;

import e.c.a.e.b.z;
import e.c.a.e.d.a.j_2;
import e.c.a.e.n;
import e.c.a.i.a.q;
import e.c.a.i.f_2;
import e.c.a.i.g_2;

/**
 * Fallback handler for one card's background image. It keeps the adapter only for its context, and
 * the holder whose background view receives the default image.
 */
public class CardImageListener implements f_2<Drawable> {
    public final CardListAdapter adapter;
    public final CardListAdapter.CardViewHolder holder;

    public CardImageListener(CardListAdapter adapter, CardListAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(@G z e, Object model, q<Drawable> target, boolean isFirstResource) {
        // Falls back to the default card image when loading fails
        holder.background.post(() -> {
            // This uses the same two transforms and card_list_radius as CardListAdapter's bind, so
            // the default image is cropped and rounded like a loaded one.
            ImageLoader.getRequestManager(CardListAdapter.getContext(adapter)).a(R.mipmap.ic_card_little_def)
                    .a(new g_2()
                            .a(new n[]{new j_2(), new e.c.a.e.d.a.z(CardListAdapter.getContext(adapter).getResources().getDimensionPixelOffset(R.dimen.card_list_radius))}))
                    .a(holder.background);
        });
        // The fallback is posted to the view's queue, so it runs after this callback has returned.
        return false;
    }
    @Override
    public boolean a(Drawable resource, Object model, q<Drawable> target, e.c.a.e.a_2 dataSource, boolean isFirstResource) {
        return false;
    }
}
