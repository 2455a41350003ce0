/*
 * newInstance packs a page's values into its arguments and hands over a loader. onCreateView
 * rebuilds the page from those arguments alone: it asks the loader for the photo with a callback
 * tied to the view and path, then fills the texts and the caption panel. setCaptionVisible can be
 * called whether or not a view exists, and the panel reference is held only while the view exists.
 */
package com.mivorio.dev660614.app709691;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo viewer: the photo, with its title and caption in a sliding panel. The
 * page's values live in its arguments, so a page rebuilt after recreation shows them again.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "captionVisible";

    /**
     * Not kept in the arguments; a page rebuilt without one makes its own.
     */
    private ImageLoader imageLoader;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionVisible, ImageLoader loader) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.imageLoader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With attachToRoot false, the fragment manager adds the returned view to the container;
        // it is not added here.
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);

        String assetPath = args.getString(ARG_ASSET_PATH);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
        if (imageLoader == null) {
            imageLoader = ImageLoader.create(getActivity());
        }
        // As in the index: the tag names the awaited asset, and a drawable at hand clears it.
        photoView.setTag(assetPath);
        BitmapDrawable loadedDrawable = imageLoader.loadDrawable(assetPath, new PhotoViewTagCallback(photoView, assetPath));
        if (loadedDrawable != null) {
            photoView.setImageDrawable(loadedDrawable);
            photoView.setTag(null);
        }
        // A long press opens the screen's context menu for the page shown.
        registerForContextMenu(photoView);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        // Every page sets the same cached gradient drawable rather than a fresh one.
        captionPanel.setBackgroundDrawable(GradientDrawableCache.getGradient());
        // The second argument is animate, so the saved state is applied without animation as the
        // page appears.
        captionPanel.setShown(args.getBoolean(ARG_CAPTION_VISIBLE), false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the old views be collected while the fragment itself is
        // kept, and makes setCaptionVisible skip the panel until onCreateView runs again.
        captionPanel = null;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // Writing the arguments first keeps the wanted state even when no view exists; the next
        // onCreateView reads it and shows the panel that way, without animation.
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
        if (captionPanel != null) {
            captionPanel.setShown(visible, animate);
        }
    }
}
