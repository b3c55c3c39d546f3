/*
 * Lists the calls a media picking screen answers, most of them taking LocalMedia items. They cover
 * showing, updating and removing the media list, tracking selection and its limits, and checking a
 * file's size and duration before selection. They also cover permission results, preview, crop,
 * compression progress, paging and finishing the selection.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface PictureSelectorView {

    void showEmptyView();

    void updateMediaList(ArrayList<LocalMedia> data);

    void showMediaList(ArrayList<LocalMedia> media);

    /**
     * This is deprecated, as are isSingleMode, isPreviewMode and isCompressing, but implementers
     * must still provide all four.
     */
    @Deprecated
    void showSelectedMedia(ArrayList<LocalMedia> selectionData);

    void removeMedia(LocalMedia removeMedia);

    void onItemChecked(boolean isAddRemove, LocalMedia currentMedia);

    void onPermissionResult(boolean isHasPermissions, String[] permissions);

    void handleIntent(Intent intent);

    void updateSelectState(boolean updateSelected, LocalMedia media);

    int getMediaPosition(LocalMedia media, boolean isSelectedToAlbum);

    boolean checkFileSize(LocalMedia media, boolean isVideo, String mimeType, int type, long fileSize, long videoMaxS);

    boolean validateMedia(LocalMedia media, boolean isVideo, String mimeType, String pictureType, long minVideoS, long videoMaxS);

    boolean isRecordingActive();

    void showPreview(LocalMedia currentMedia);

    void showCompressProgress();

    void showCropView();

    void finishSelection();

    void hideLoading();

    void setSelectedList(ArrayList<LocalMedia> selectedList);

    void restoreState(Bundle savedInstanceState);

    void dismissDialog();

    boolean isSelectionLimitReached();

    boolean isAllSelected();

    void clearSelection();

    boolean hasPermission();

    void setSelectAll(boolean isSelected);

    void setPageIndex(int pageNum);

    void notifyDataChanged();

    void scrollToTop();

    int getSelectedCount();

    boolean isCameraEnabled();

    void initView();

    void reset();

    void dismissCropView();

    void resetPreview();

    void loadMore();

    void playVideo();

    void refreshList();

    void onPermissionsGranted(String[] permissions);

    void onPermissionRationale(int requestCode, String[] permissionsGranted);

    void onMediaSelected(LocalMedia currentMedia);

    void onRequestPermissions(String[] permissions);

    @Deprecated
    boolean isSingleMode();

    @Deprecated
    boolean isPreviewMode();

    @Deprecated
    boolean isCompressing();

    void onMediaListUpdated(ArrayList<LocalMedia> images);
}
