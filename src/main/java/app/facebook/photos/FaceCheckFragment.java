package app.facebook.photos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.listeners.AppUtils;
import app.parse.items.ChatItem;
import app.ui.actions.PhotoGridAdapter;
import app.ui.actions.SelectionAdapter;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.uploads.UploadsActivity;
import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

import common.helpers.ParseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The photo picker of UploadsActivity: camera and gallery tiles, and the photos of a Facebook album.
 * A picked photo is added to the upload only when it shows exactly one face.
 */
public class FaceCheckFragment extends Fragment implements PhotoGridAdapter.PhotoItemViewHolder.OnItemClickListener,
        PhotoGridAdapter.PhotoItemViewHolder.OnItemDeselectListener, AdapterView.OnItemSelectedListener {
    public static final int PICK_IMAGE = 1001;
    public static final int CAPTURE_IMAGE = 1002;

    public TextView message;
    public Uri photoUri;
    public Spinner albumsView;
    public SelectionAdapter albumAdapter;
    public ArrayList<ChatItem> photos;
    public PhotoGridAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    public ProgressBar progress;
    public RecyclerView photosView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_face_check, container, false);
        message = view.findViewById(R.id.message);
        albumsView = view.findViewById(R.id.albums);
        progress = view.findViewById(R.id.loading);
        photosView = view.findViewById(R.id.photos);
        ChatItem camera = new ChatItem();
        camera.type = "camera";
        ChatItem gallery = new ChatItem();
        gallery.type = "gallery";
        photos = new ArrayList<>();
        photos.add(camera);
        photos.add(gallery);
        adapter = new PhotoGridAdapter(this, this, this, photos);
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        photosView.setLayoutManager(layoutManager);
        photosView.setAdapter(adapter);
        albumsView.setOnItemSelectedListener(this);
        view.findViewById(R.id.link_facebook).setOnClickListener(new FacebookLinkClickListener(this));
        view.findViewById(R.id.pick_photo).setOnClickListener(new PickerClickListener(this));
        setLoading(true, false);
        Permiso.getInstance().setActivity(getActivity());
        Permiso.getInstance().requestPermissions(new PermissionCallback(this),
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return view;
    }

    /** The spinner while loading; the grid when there is something to show, else the message. */
    public void setLoading(boolean loading, boolean showPhotos) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        photosView.setVisibility(showPhotos ? View.VISIBLE : View.GONE);
        message.setVisibility(loading || showPhotos ? View.GONE : View.VISIBLE);
    }

    /** Lists the albums of the linked Facebook account. */
    public void loadPhotos() {
        setLoading(false, true);
        if (ParseFacebookUtils.isLinked(ParseUser.getCurrentUser()) && AccessToken.getCurrentAccessToken() != null) {
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new AlbumsResponseCallback(this));
            request.setGraphPath("me/albums");
            request.setParameters(ParseUtils.bundleOf("fields", "id,name"));
            request.executeAsync();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        setLoading(true, true);
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new PhotosResponseCallback(this));
        request.setGraphPath(albumAdapter.getItem(position).id + "/photos");
        request.setParameters(ParseUtils.bundleOf("fields", "source"));
        request.executeAsync();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        ChatItem item = new ChatItem();
        if (requestCode == CAPTURE_IMAGE) {
            item.url = photoUri.getPath();
        } else if (requestCode == PICK_IMAGE) {
            // The upload reads files, so the picked image is copied out of its provider first.
            File file = new File(getActivity().getCacheDir(), AppUtils.randomString(10) + ".jpg");
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                AppUtils.showMessage(getActivity(), getString(R.string.error_ocurred), true);
                return;
            }
            item.url = file.getPath();
        } else {
            return;
        }
        onItemSelected(item);
    }

    /** Checks the photo for exactly one face before it joins the upload. */
    @Override
    public void onItemSelected(ChatItem item) {
        AppUtils.showLoading(getActivity(), false);
        Glide.with(this).asBitmap().load(item.getPath()).into(new FaceCheckTarget(this, item));
    }

    @Override
    public void onItemDeselected(ChatItem item) {
        UploadsActivity uploadsActivity = (UploadsActivity) getActivity();
        uploadsActivity.imagePaths.remove(item.getPath());
        uploadsActivity.refreshPictures();
    }

    /** Says which permission the picker lacks, or loads the photos once all are granted. */
    public static class PermissionCallback implements Permiso.IOnPermissionResult {
        public final FaceCheckFragment fragment;

        public PermissionCallback(FaceCheckFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
            Permiso.getInstance().showRationaleInDialog(null, fragment.getString(R.string.msg_permission_required), fragment.getString(R.string.ok), callback);
        }

        @Override
        public void onPermissionResult(Permiso.ResultSet results) {
            Activity activity = fragment.getActivity();
            if (results.areAllPermissionsGranted()) {
                fragment.loadPhotos();
            } else if (results.isPermissionPermanentlyDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                activity.runOnUiThread(new MissingWriteStoragePermission(this));
            } else if (results.isPermissionPermanentlyDenied(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                activity.runOnUiThread(new MissingWriteStoragePermission(this));
            } else if (results.isPermissionPermanentlyDenied(Manifest.permission.CAMERA)) {
                activity.runOnUiThread(new MissingCameraPermission(this));
            } else {
                activity.runOnUiThread(new MissingPermissionMessage(this));
            }
        }
    }
}
