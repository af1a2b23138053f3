package com.ixvabex.loopplayerii.ui.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.m;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.components.BottomBar;
import com.ixvabex.loopplayerii.components.BottomBar$FunctionObserver;
import com.ixvabex.loopplayerii.components.ExportView;
import com.ixvabex.loopplayerii.components.NoMediaView;
import com.ixvabex.loopplayerii.components.PlayerControlsView;
import com.ixvabex.loopplayerii.components.PlayerControlsView$FunctionObserver;
import com.ixvabex.loopplayerii.components.PlayerView;
import com.ixvabex.loopplayerii.components.PlayerView$FunctionObserver;

import unnamed.AdConfig;
import unnamed.AdsManager;
import unnamed.AnimatedDrawableHelper;
import unnamed.AppFragment;
import unnamed.ClassReferences;
import unnamed.CoverImageUpdater;
import unnamed.CurrentPlaylistObserver;
import unnamed.DurationObserver;
import unnamed.ExportButtonActiveObserver;
import unnamed.ExportButtonEnabledObserver;
import unnamed.FavoriteButtonActiveObserver;
import unnamed.FavoriteButtonEnabledObserver;
import unnamed.FragmentActions;
import unnamed.FragmentClickAction;
import unnamed.FragmentClickHandler;
import unnamed.FragmentClickListener;
import unnamed.FragmentViewUtils;
import unnamed.InterstitialLoadCallback;
import unnamed.Lists;
import unnamed.LoopButtonClickListener;
import unnamed.LoopButtonObserver;
import unnamed.LoopEndObserver;
import unnamed.LoopPlayer;
import unnamed.LoopRangeObserver;
import unnamed.LoopStartObserver;
import unnamed.MarkersObserver;
import unnamed.MediaButtonActiveObserver;
import unnamed.MediaButtonEnabledObserver;
import unnamed.MediaPermissionResultCallback;
import unnamed.NoMediaVisibilityObserver;
import unnamed.ObserverAdapter;
import unnamed.PermissionGrantedAction;
import unnamed.PermissionLauncher;
import unnamed.PermissionResultCallback;
import unnamed.Permissions;
import unnamed.PitchLabelObserver;
import unnamed.PlayButtonObserver;
import unnamed.PlayerBinding;
import unnamed.PlayerViewClickAction;
import unnamed.PlayerViewClickHandler;
import unnamed.PlayerViewClickListener;
import unnamed.PlayingStateObserver;
import unnamed.PlaylistButtonActiveObserver;
import unnamed.PlaylistButtonEnabledObserver;
import unnamed.PositionObserver;
import unnamed.QueueButtonsObserver;
import unnamed.RequestPermissionsContract;
import unnamed.SeekBarChangeListener;
import unnamed.SpeedLabelObserver;
import unnamed.StateReader;
import unnamed.StaticCallbacks;
import unnamed.TitleObserver;
import unnamed.VideoGestureBinder;
import unnamed.VideoModeObserver;
import unnamed.ViewAnimator;
import unnamed.ViewBinder;
import unnamed.ViewLifecycleOwner;
import unnamed.ViewModelClickAction;
import unnamed.ViewModelClickHandler;
import unnamed.ViewModelClickListener;
import unnamed.WaveformObserver;

/**
 * This fragment hosts the player screen. It binds view-model and player observables to the views
 * and handles runtime permissions and export.
 */
public final class PlayerFragment extends AppFragment {
   public static final int DEFAULT_REQUEST_CODE;
   public ViewBinder viewBinder;
   public PlayerBinding binding;
   public final ViewModelLazy viewModel$delegate;
   public final PermissionLauncher readStoragePermission;
   public final PermissionLauncher mediaPermissions;
   public final PermissionLauncher notificationPermission;
   public final PermissionLauncher writePermission;

   static {
      DEFAULT_REQUEST_CODE = 0;
   }

   public PlayerFragment() {
      super(R.layout.fragment_player);
      // The view model lives in the activity's store, so it outlives this fragment's view and is
      // shared with the activity.
      this.viewModel$delegate = FragmentViewUtils.createViewModelLazy(this, ClassReferences.of(PlayerViewModel.class), new ViewModelStoreSupplier(this), new ActivityLookupSupplier(this), new ViewModelFactorySupplier(this));
      // Permission launchers are registered in the constructor, because result registration must
      // happen before the fragment reaches the started state.
      PermissionLauncher launcher = (PermissionLauncher) this.registerForResult(new PermissionResultCallback(this, 0), new RequestPermissionsContract());
      this.readStoragePermission = launcher;
      launcher = (PermissionLauncher) this.registerForResult(new MediaPermissionResultCallback(21, this), new RequestPermissionsContract());
      this.mediaPermissions = launcher;
      launcher = (PermissionLauncher) this.registerForResult(new StaticCallbacks(25), new RequestPermissionsContract());
      this.notificationPermission = launcher;
      launcher = (PermissionLauncher) this.registerForResult(new PermissionResultCallback(this, 1), new RequestPermissionsContract());
      this.writePermission = launcher;
   }

   public final PlayerViewModel getViewModel() {
      return (PlayerViewModel) this.viewModel$delegate.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
      // request.
      if (Build.VERSION.SDK_INT >= 33) {
         PermissionLauncher launcher = this.notificationPermission;
         String permission = "android.permission.POST_NOTIFICATIONS";
         launcher.launch(new String[]{permission});
      }

   }

   @Override
   public final void onDestroyView() {
      // The player is detached from the video view before the binding is dropped. Otherwise the
      // player would keep a reference to a destroyed view.
      PlayerBinding currentBinding = this.binding;
      if (currentBinding != null) {
         PlayerView playerView = currentBinding.playerView;
         if (playerView != null) {
            playerView.videoPlayerView.setPlayer(null);
         }
      }

      this.binding = null;
      this.called = true;
   }

   @Override
   public final void onResume() {
      this.called = true;
      // An interstitial is requested only when none is loaded, ads may be requested, consent is
      // stored as true, and a unit id is set.
      AdsManager adsManager = ((MainActivity) this.requireActivity()).getAdsManager();
      Context context = this.requireActivity().getApplicationContext();
      if (adsManager.interstitialAd == null) {
         AdConfig adConfig = adsManager.adConfig;
         if (adConfig.canRequestAds() && adConfig.preferences.getBoolean("admob.consent", false)) {
            String unitId = adConfig.interstitialUnitId;
            if (unitId != null) {
               AdRequest.Builder builder = new AdRequest.Builder();
               InterstitialAd.load(context, unitId, builder.build(), new InterstitialLoadCallback(adsManager));
            }
         }
      }

      // The translucent overlay is shown directly when enabled, and otherwise hidden through the
      // animator. Both paths are skipped when no view is bound.
      if ((Boolean) StateReader.read(this.getViewModel().dataSource.translucentEnabled)) {
         PlayerBinding currentBinding = this.binding;
         if (currentBinding != null) {
            View translucent = currentBinding.translucent;
            if (translucent != null) {
               translucent.setVisibility(0);
            }
         }
      } else {
         PlayerBinding currentBinding = this.binding;
         if (currentBinding != null) {
            ImageView translucent = currentBinding.translucent;
            if (translucent != null) {
               ViewAnimator.hide(translucent);
            }
         }
      }

   }

   @Override
   public final void onViewCreated(View view) {
      // missingId always tracks the view being looked up, so the exception at the end names the
      // first required child that was not found.
      int missingId = R.id.export_layout;
      ExportView exportView = (ExportView) FragmentViewUtils.findChildViewById(view, R.id.export_layout);
      if (exportView != null) {
         RelativeLayout root = (RelativeLayout) view;
         missingId = R.id.no_media_layout;
         NoMediaView noMediaView = (NoMediaView) FragmentViewUtils.findChildViewById(view, R.id.no_media_layout);
         if (noMediaView != null) {
            missingId = R.id.player_view;
            PlayerView playerView = (PlayerView) FragmentViewUtils.findChildViewById(view, R.id.player_view);
            if (playerView != null) {
               missingId = R.id.translucent;
               ImageView translucent = (ImageView) FragmentViewUtils.findChildViewById(view, R.id.translucent);
               if (translucent != null) {
                  // The binding is stored only after all four required views are found.
                  PlayerBinding newBinding = this.binding = new PlayerBinding(exportView, noMediaView, playerView, translucent);
                  ImageView coverImage = playerView.getCoverImage();
                  CoverImageUpdater coverImageUpdater = new CoverImageUpdater(this, coverImage, translucent);
                  PlayerViewModel model = this.getViewModel();

                  // Every observer is attached to the view lifecycle owner, so it stops when the
                  // view is destroyed and is not leaked across view re-creation.
                  BottomBar bar = (BottomBar) playerView.findViewById(R.id.bottom_menu_layout);
                  ViewLifecycleOwner barOwner = this.getViewLifecycleOwner();
                  model.mediaButtonEnabled.e(barOwner, new BottomBar$FunctionObserver(new MediaButtonEnabledObserver(bar)));
                  model.mediaButtonActive.e(barOwner, new BottomBar$FunctionObserver(new MediaButtonActiveObserver(bar)));
                  bar.mediaButton.setOnClickListener(new FragmentClickListener(this, 0));
                  model.exportButtonEnabled.e(barOwner, new BottomBar$FunctionObserver(new ExportButtonEnabledObserver(bar)));
                  model.exportButtonActive.e(barOwner, new BottomBar$FunctionObserver(new ExportButtonActiveObserver(bar)));
                  bar.exportButton.setOnClickListener(new FragmentClickAction(this, 0));
                  model.playlistButtonEnabled.e(barOwner, new BottomBar$FunctionObserver(new PlaylistButtonEnabledObserver(bar)));
                  model.playlistButtonActive.e(barOwner, new BottomBar$FunctionObserver(new PlaylistButtonActiveObserver(bar)));
                  LoopPlayer player = model.loopPlayer;
                  m currentPlaylist = player.currentPlaylist;
                  currentPlaylist.e(barOwner, new BottomBar$FunctionObserver(new CurrentPlaylistObserver(bar, model)));
                  bar.playlistButton.setOnClickListener(new FragmentClickHandler(this, 0));
                  model.favoriteButtonEnabled.e(barOwner, new BottomBar$FunctionObserver(new FavoriteButtonEnabledObserver(bar)));
                  model.favoriteButtonActive.e(barOwner, new BottomBar$FunctionObserver(new FavoriteButtonActiveObserver(bar)));
                  bar.favoriteButton.setOnClickListener(new ViewModelClickListener(model, 0));

                  PlayerControlsView controls = (PlayerControlsView) playerView.findViewById(R.id.player_controls_layout);
                  controls.previousButton.setOnClickListener(new ViewModelClickAction(model, 0));
                  controls.rewindButton.setOnClickListener(new ViewModelClickListener(model, 1));
                  controls.playButton.setOnClickListener(new ViewModelClickHandler(model, 0));
                  controls.forwardButton.setOnClickListener(new ViewModelClickAction(model, 1));
                  controls.nextButton.setOnClickListener(new ViewModelClickListener(model, 2));
                  controls.moreButton.setOnClickListener(new FragmentClickAction(this, 3));
                  controls.loopButton.setOnClickListener(new LoopButtonClickListener(model, 1, this));
                  ViewLifecycleOwner controlsOwner = this.getViewLifecycleOwner();
                  m isPlaying = player.isPlaying;
                  isPlaying.e(controlsOwner, new PlayerControlsView$FunctionObserver(new PlayButtonObserver(controls)));
                  m isLooping = player.isLooping;
                  isLooping.e(controlsOwner, new PlayerControlsView$FunctionObserver(new LoopButtonObserver(controls)));
                  m hasQueue = player.hasQueue;
                  hasQueue.e(controlsOwner, new PlayerControlsView$FunctionObserver(new QueueButtonsObserver(controls)));

                  ViewLifecycleOwner viewOwner = this.getViewLifecycleOwner();
                  // Only the constructor of the gesture binder is called. Any work it does happens
                  // at construction.
                  androidx.media3.ui.PlayerView videoPlayerView = playerView.videoPlayerView;
                  View videoSurface = playerView.videoSurface;
                  new VideoGestureBinder(videoSurface, videoPlayerView);
                  playerView.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(playerView, model));
                  ImageView animatedIcon = playerView.animatedIcon;
                  // The optional buttons and the animated icon may be missing in some layouts, so
                  // each is null-checked before use.
                  if (animatedIcon != null) {
                     Drawable drawable = animatedIcon.getDrawable();
                     if (drawable != null) {
                        AnimatedDrawableHelper.start(drawable);
                     }
                  }
                  model.duration.e(viewOwner, new PlayerView$FunctionObserver(new DurationObserver(playerView)));
                  model.loopRange.e(viewOwner, new PlayerView$FunctionObserver(new LoopRangeObserver(playerView, model)));
                  View stepBackButton = playerView.stepBackButton;
                  if (stepBackButton != null) {
                     stepBackButton.setOnClickListener(new PlayerViewClickListener(2, playerView));
                  }
                  View stepForwardButton = playerView.stepForwardButton;
                  if (stepForwardButton != null) {
                     stepForwardButton.setOnClickListener(new PlayerViewClickAction(2, playerView));
                  }
                  videoSurface.setOnClickListener(new PlayerViewClickHandler(6, playerView));
                  model.waveform.e(viewOwner, new PlayerView$FunctionObserver(new WaveformObserver(playerView, model)));
                  model.markers.e(viewOwner, new PlayerView$FunctionObserver(new MarkersObserver(playerView, model)));
                  m position = player.position;
                  position.e(viewOwner, new PlayerView$FunctionObserver(new PositionObserver(playerView)));
                  m title = player.title;
                  title.e(viewOwner, new PlayerView$FunctionObserver(new TitleObserver(playerView)));
                  // isPlaying is observed twice: once by the controls for the play button, and
                  // once by the player view for its playing state.
                  isPlaying.e(viewOwner, new PlayerView$FunctionObserver(new PlayingStateObserver(playerView)));
                  m isVideo = player.isVideo;
                  isVideo.e(viewOwner, new PlayerView$FunctionObserver(new VideoModeObserver(playerView)));
                  m loopStart = player.loopStart;
                  loopStart.e(viewOwner, new PlayerView$FunctionObserver(new LoopStartObserver(playerView)));
                  m loopEnd = player.loopEnd;
                  loopEnd.e(viewOwner, new PlayerView$FunctionObserver(new LoopEndObserver(playerView)));
                  model.pitchLabel.e(viewOwner, new PlayerView$FunctionObserver(new PitchLabelObserver(playerView)));
                  model.speedLabel.e(viewOwner, new PlayerView$FunctionObserver(new SpeedLabelObserver(playerView)));
                  if (animatedIcon != null) {
                     animatedIcon.setOnClickListener(new FragmentClickListener(this, 2));
                  }
                  View speedButton = playerView.speedButton;
                  if (speedButton != null) {
                     speedButton.setOnClickListener(new FragmentClickAction(this, 4));
                  }
                  View pitchButton = playerView.pitchButton;
                  if (pitchButton != null) {
                     pitchButton.setOnClickListener(new FragmentClickHandler(this, 2));
                  }
                  View volumeButton = playerView.volumeButton;
                  if (volumeButton != null) {
                     volumeButton.setOnClickListener(new FragmentClickListener(this, 3));
                  }
                  View abLoopButton = playerView.abLoopButton;
                  if (abLoopButton != null) {
                     abLoopButton.setOnClickListener(new ViewModelClickHandler(model, 1));
                  }
                  View markersButton = playerView.markersButton;
                  if (markersButton != null) {
                     markersButton.setOnClickListener(new FragmentClickHandler(this, 3));
                  }
                  View settingsButton = playerView.settingsButton;
                  if (settingsButton != null) {
                     settingsButton.setOnClickListener(new FragmentClickListener(this, 4));
                  }

                  noMediaView.setup(this);
                  PlayerViewModel currentModel = this.getViewModel();
                  ViewLifecycleOwner bindingOwner = this.getViewLifecycleOwner();
                  currentModel.hasMedia.e(bindingOwner, new FunctionObserver(new NoMediaVisibilityObserver(newBinding)));
                  this.getViewModel().loopPlayer.cover.e(this.getViewLifecycleOwner(), new ObserverAdapter(1, coverImageUpdater));
                  return;
               }
            }
         }
      }

      // This is reached only when a required child view is missing.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   public final void requestMediaPermission() {
      // The check is made against READ_EXTERNAL_STORAGE on every API level. On 33 and above, the
      // request asks for the media permissions instead.
      if (Permissions.checkSelfPermission(this.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
         int sdkInt = Build.VERSION.SDK_INT;
         if (sdkInt < 33) {
            PermissionLauncher readLauncher = this.readStoragePermission;
            String readPermission = "android.permission.READ_EXTERNAL_STORAGE";
            readLauncher.launch(new String[]{readPermission});
         } else if (sdkInt >= 34) {
            PermissionLauncher mediaLauncher = this.mediaPermissions;
            String audioPermission = "android.permission.READ_MEDIA_AUDIO";
            String videoPermission = "android.permission.READ_MEDIA_VIDEO";
            String selectedPermission = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
            mediaLauncher.launch(new String[]{audioPermission, videoPermission, selectedPermission});
         } else {
            PermissionLauncher mediaLauncher = this.mediaPermissions;
            String audioPermission = "android.permission.READ_MEDIA_AUDIO";
            String videoPermission = "android.permission.READ_MEDIA_VIDEO";
            mediaLauncher.launch(new String[]{audioPermission, videoPermission});
         }
      } else {
         // When the permission is already held, the granted action runs directly without a
         // request.
         FragmentActions.run(this, new PermissionGrantedAction(this));
      }

   }

   public final void requestExport() {
      // Only premium users can export. Everyone else gets the premium-required notice.
      boolean premium = this.getViewModel().billingService.isPremium();
      if (!premium) {
         Lists.showPremiumRequired();
      } else {
         Context context = this.requireActivity();
         // Above API 28, no write permission is checked before saving. On API 28 and below,
         // WRITE_EXTERNAL_STORAGE must be granted first, or it is requested.
         if (Build.VERSION.SDK_INT > 28) {
            this.getViewModel().saveTrimmedLoop();
         } else if (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            this.getViewModel().saveTrimmedLoop();
         } else {
            PermissionLauncher writeLauncher = this.writePermission;
            String writeStorage = "android.permission.WRITE_EXTERNAL_STORAGE";
            writeLauncher.launch(new String[]{writeStorage});
         }
      }

   }
}
