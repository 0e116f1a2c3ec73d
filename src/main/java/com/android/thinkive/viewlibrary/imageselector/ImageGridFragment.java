/*
 * Shows the device's images in a grid and turns taps into SelectCallback calls on the host
 * activity, which must implement it. onViewCreated reads the arguments and wires the grid and
 * folder popup. It then either opens the camera at once (scene 0) or loads images on a worker
 * thread that posts them back to the main thread. In multi mode selectedPaths tracks picks up to
 * maxSelectCount and is pushed into the adapter whenever the shown images change; in single mode a
 * tap ends the choice with onImageChosen.
 */
package com.android.thinkive.viewlibrary.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import com.android.thinkive.viewlibrary.R;
import com.android.thinkive.viewlibrary.imageselector.adapter.FolderAdapter;
import com.android.thinkive.viewlibrary.imageselector.adapter.ImageAdapter;
import com.android.thinkive.viewlibrary.imageselector.bean.ImageFolder;
import com.android.thinkive.viewlibrary.imageselector.bean.ImageItem;
import com.android.thinkive.viewlibrary.imageselector.utils.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image grid of the selector. Arguments: max_select_count, select_count_mode (0 single, 1 multi),
 * scene_mode (0: take a photo at once, 1: album only, 2: album with a camera tile) and default_result.
 * Reports to its activity through {@link SelectCallback}.
 */
public class ImageGridFragment extends Fragment {

    /**
     * onImageSelected and onImageDeselected come only in multi mode, onImageChosen only in single
     * mode, and onPhotoTaken once the camera returns with an existing file.
     */
    public interface SelectCallback {
        void onImageChosen(String path);

        void onImageSelected(String path);

        void onImageDeselected(String path);

        void onPhotoTaken(File file);
    }

    /**
     * Request code for CameraActivity; onActivityResult ignores every other code.
     */
    static final int REQUEST_CAMERA = 100;

    private SelectCallback callback;
    private ImageAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private GridView gridView;
    private Button categoryButton;
    private ListPopupWindow folderPopup;
    /**
     * Keeps every loaded image, so choosing the first folder entry can restore the full list after
     * a single folder was shown.
     */
    private final List<ImageItem> allImages = new ArrayList<>();
    private final List<ImageFolder> folders = new ArrayList<>();
    /**
     * Paths picked in multi mode, in pick order, seeded from default_result.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int maxSelectCount;
    private int selectMode;
    private int sceneMode;
    /**
     * Target file of the photo being taken; it survives recreation through onSaveInstanceState.
     */
    private File photoFile;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement SelectCallback.
        callback = (SelectCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tk_vlb_fragment_image_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to an empty bundle, so every value takes its default: 9
        // images, single mode, scene 2.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        maxSelectCount = args.getInt(MultiImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, 9);
        selectMode = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        sceneMode = args.getInt("scene_mode", 2);
        ArrayList<String> defaults = args.getStringArrayList("default_result");
        // Default picks are kept only in multi mode; single mode starts with nothing selected.
        if (selectMode == MultiImageSelectorActivity.MODE_MULTI && defaults != null) {
            selectedPaths = new ArrayList<>(defaults);
        }

        // The camera tile appears only in scene 2, the checkmarks only in multi mode.
        imageAdapter = new ImageAdapter(getActivity(), sceneMode == 2);
        imageAdapter.setShowCheckmark(selectMode == MultiImageSelectorActivity.MODE_MULTI);
        folderAdapter = new FolderAdapter(getActivity());

        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(imageAdapter);
        gridView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Cell size is the grid width split by the column count, with 3 columns assumed
                // before the grid knows its count; a 1080 px wide grid of 3 columns gives 360 px
                // cells.
                int columns = gridView.getNumColumns() > 0 ? gridView.getNumColumns() : 3;
                imageAdapter.setImageSize((r - l) / columns);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // With the camera tile shown, position 0 is the tile; every other position goes to
                // the adapter's getImage as it is.
                if (imageAdapter.isShowCamera() && position == 0) {
                    takePhoto();
                } else {
                    selectImage(imageAdapter.getImage(position));
                }
            }
        });

        categoryButton = (Button) view.findViewById(R.id.category_btn);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolders(v);
            }
        });

        // Restores the photo target, so a result that arrives after the fragment was recreated
        // still finds the file.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file"));
        }
        // Scene 0 opens the camera only on a fresh start; after recreation the camera activity is
        // already running and its result comes back to onActivityResult. The other scenes load the
        // album.
        if (sceneMode == 0) {
            if (savedInstanceState == null) {
                takePhoto();
            }
        } else {
            loadImages();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getAbsolutePath());
        }
    }

    private void selectImage(ImageItem image) {
        if (image == null) {
            return;
        }
        if (selectMode == MultiImageSelectorActivity.MODE_MULTI) {
            // A second tap on a picked image removes it; a new pick beyond maxSelectCount is
            // refused with a toast and leaves the adapter unchanged.
            if (selectedPaths.contains(image.path)) {
                selectedPaths.remove(image.path);
                callback.onImageDeselected(image.path);
            } else {
                if (selectedPaths.size() >= maxSelectCount) {
                    Toast.makeText(getActivity(), "最多选择" + maxSelectCount + "张", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedPaths.add(image.path);
                callback.onImageSelected(image.path);
            }
            // The adapter's marks are toggled only after selectedPaths has changed, which keeps
            // the two in step.
            imageAdapter.toggleSelection(image);
        } else {
            callback.onImageChosen(image.path);
        }
    }

    private void takePhoto() {
        // The file is created before the camera starts, and its path goes to CameraActivity as the
        // filepath extra; onActivityResult later checks that this file exists.
        photoFile = ImageFileUtils.createImageFile(getActivity());
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("filepath", photoFile.getAbsolutePath());
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // A photo counts only when the result is OK and the file exists; otherwise scene 0
        // finishes the activity as cancelled, while the other scenes leave the grid as it was.
        if (resultCode == Activity.RESULT_OK && photoFile != null && photoFile.exists()) {
            callback.onPhotoTaken(photoFile);
        } else if (sceneMode == 0) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }

    private void showFolders(View anchor) {
        // The popup is built once on first use and reused, so its anchor stays the view given on
        // that first call.
        if (folderPopup == null) {
            folderPopup = new ListPopupWindow(getActivity());
            folderPopup.setAdapter(folderAdapter);
            folderPopup.setAnchorView(anchor);
            folderPopup.setModal(true);
            folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    folderAdapter.setSelectedIndex(position);
                    // Entry 0 shows every image and brings back the camera tile in scene 2; any
                    // other entry shows that folder's images without the tile.
                    if (position == 0) {
                        imageAdapter.setImages(new ArrayList<>(allImages));
                        imageAdapter.setShowCamera(sceneMode == 2);
                        categoryButton.setText("所有图片");
                    } else {
                        ImageFolder folder = folderAdapter.getFolder(position);
                        imageAdapter.setImages(new ArrayList<>(folder.images));
                        imageAdapter.setShowCamera(false);
                        categoryButton.setText(folder.name);
                    }
                    // The selection is pushed again after every switch, so the marks match
                    // selectedPaths in the new list.
                    imageAdapter.setSelectedPaths(selectedPaths);
                    folderPopup.dismiss();
                }
            });
        }
        folderPopup.show();
    }

    /** Reads the device's images (newest first) on a worker thread, grouped by folder. */
    private void loadImages() {
        // The application context is captured here, so the worker thread holds no reference to the
        // activity.
        final Context context = getActivity().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> images = new ArrayList<>();
                final List<ImageFolder> found = new ArrayList<>();
                String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_ADDED};
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows whose path is null or whose file no longer exists are skipped.
                        if (path == null || !new File(path).exists()) {
                            continue;
                        }
                        ImageItem image = new ImageItem(path, cursor.getString(1), cursor.getLong(2));
                        images.add(image);
                        File dir = new File(path).getParentFile();
                        ImageFolder folder = new ImageFolder();
                        folder.name = dir.getName();
                        folder.path = dir.getAbsolutePath();
                        // Folders are matched through ImageFolder's equals. A new folder takes
                        // this image as its cover, which is its newest image given the descending
                        // date order.
                        int index = found.indexOf(folder);
                        if (index < 0) {
                            folder.cover = image;
                            folder.images = new ArrayList<>();
                            found.add(folder);
                        } else {
                            folder = found.get(index);
                        }
                        folder.images.add(image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The shared lists and the adapters are changed only on the main thread.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was detached while loading, the results are dropped.
                        if (!isAdded()) {
                            return;
                        }
                        allImages.clear();
                        allImages.addAll(images);
                        folders.clear();
                        folders.addAll(found);
                        imageAdapter.setImages(new ArrayList<>(allImages));
                        imageAdapter.setSelectedPaths(selectedPaths);
                        folderAdapter.setFolders(folders);
                    }
                });
            }
        }).start();
    }
}
