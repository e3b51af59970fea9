/*
 * A RequestManager subclass that adds nothing. Its constructor passes the Glide instance,
 * lifecycle, request tree node and context unchanged to RequestManager, so it behaves like the
 * library's own manager.
 */
package app.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's Glide request manager: Glide.with returns it (GeneratedAppGlideModuleImpl builds it), so
 * ImageLoader can hand it out.
 */
public class ImageRequests extends RequestManager {

    public ImageRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
