/*
 * Drives the player screen. The constructor sets up a lazily created PlayerViewModel scoped to the
 * host activity and registers four multi-permission launchers, and onCreate asks for notification
 * access on API 33 and above. onViewCreated finds the export, no-media, player and translucent
 * views and builds a PlayerBinding from them. It then ties LiveData from the view model and its
 * LoopPlayer to observers on the bottom bar, the controls and the player view, and adds click
 * listeners that reach the model or this fragment. onDestroyView unhooks the video view and drops
 * the binding. onResume may load an interstitial ad and sets the translucent overlay, and
 * requestMediaPermission and requestExport pick permission requests by SDK level.
 */
package com.ixvabex.loopplayerii.ui.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.components.BottomBar;
import com.ixvabex.loopplayerii.components.ExportView;
import com.ixvabex.loopplayerii.components.NoMediaView;
import com.ixvabex.loopplayerii.components.PlayerControlsView;
import com.ixvabex.loopplayerii.components.PlayerView;

import unnamed.AdConfig;
import unnamed.AdsManager;
import unnamed.DrawableAnimations;
import unnamed.BaseFragment;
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
import unnamed.InterstitialLoadCallback;
import unnamed.PremiumPrompt;
import unnamed.ClickActionListener;
import unnamed.CountdownObserver;
import unnamed.LoopEndObserver;
import unnamed.LoopPlayer;
import unnamed.LoopRangeObserver;
import unnamed.LoopStartObserver;
import unnamed.LoopCountLabelObserver;
import unnamed.MediaButtonActiveObserver;
import unnamed.MediaButtonEnabledObserver;
import unnamed.MediaPermissionResultCallback;
import unnamed.NoMediaVisibilityObserver;
import unnamed.CoverImageCallback;
import unnamed.PermissionGrantedAction;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.PermissionResultCallback;
import unnamed.PitchLabelObserver;
import unnamed.PlayButtonObserver;
import unnamed.PlayerBinding;
import unnamed.PlayerViewClickAction;
import unnamed.OnClickDispatcher;
import unnamed.PlayerViewClickListener;
import unnamed.PlayingStateObserver;
import unnamed.PlaylistButtonActiveObserver;
import unnamed.PlaylistButtonEnabledObserver;
import unnamed.PositionObserver;
import unnamed.QueueButtonsObserver;
import unnamed.SeekBarChangeListener;
import unnamed.SpeedLabelObserver;
import unnamed.ExtensionsKt;
import unnamed.StaticCallbacks;
import unnamed.TitleObserver;
import unnamed.VideoGestureBinder;
import unnamed.VideoModeObserver;
import unnamed.VolumeIconUpdater;
import unnamed.ViewAnimator;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ViewModelClickAction;
import unnamed.ViewModelClickHandler;
import unnamed.ViewModelClickListener;
import unnamed.DefaultSpeedObserver;

public final class PlayerFragment extends BaseFragment {
   public static final int DEFAULT_REQUEST_CODE;
   /**
    * Set in onViewCreated and cleared in onDestroyView; every use outside onViewCreated checks it
    * for null.
    */
   public PlayerBinding binding;
   /**
    * Resolved on the first getValue. The store, extras and factory all come from the host
    * activity, so every caller in that activity that asks for PlayerViewModel this way shares one
    * instance, and it outlives this fragment.
    */
   public final Lazy viewModel$delegate;
   public final ActivityResultLauncher readStoragePermission;
   public final ActivityResultLauncher mediaPermissions;
   public final ActivityResultLauncher notificationPermission;
   public final ActivityResultLauncher writePermission;

   static {
      DEFAULT_REQUEST_CODE = 0;
   }

   public PlayerFragment() {
      super(R.layout.fragment_player);
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), new ViewModelStoreSupplier(this), new ActivityLookupSupplier(this), new ViewModelFactorySupplier(this));
      // Result launchers must be registered before the fragment reaches the CREATED state, so all
      // four are set up in the constructor rather than when they are launched.
      ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this, 0));
      this.readStoragePermission = launcher;
      launcher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MediaPermissionResultCallback(21, this));
      this.mediaPermissions = launcher;
      launcher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new StaticCallbacks(25));
      this.notificationPermission = launcher;
      // Uses the same callback class as the read-storage launcher with a different second
      // argument. It receives the outcome of the write request launched in requestExport.
      launcher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this, 1));
      this.writePermission = launcher;
   }

   /**
    * Every call returns the same instance once the lazy delegate has resolved it.
    */
   public final PlayerViewModel getViewModel() {
      return (PlayerViewModel) this.viewModel$delegate.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
      // request. It is launched on each onCreate, including after recreation.
      if (Build.VERSION.SDK_INT >= 33) {
         ActivityResultLauncher launcher = this.notificationPermission;
         String permission = "android.permission.POST_NOTIFICATIONS";
         launcher.launch(new String[]{permission});
      }

   }

   @Override
   public final void onDestroyView() {
      PlayerBinding currentBinding = this.binding;
      if (currentBinding != null) {
         PlayerView playerView = currentBinding.playerView;
         if (playerView != null) {
            // Detaches the player from the media3 view being destroyed, so the player no longer
            // renders into or refers to that view.
            playerView.videoPlayerView.setPlayer(null);
         }
      }

      // Cleared before super.onDestroyView so the destroyed views are no longer reachable from the
      // fragment.
      this.binding = null;
      super.onDestroyView();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The host must be MainActivity, or this cast throws ClassCastException.
      AdsManager adsManager = ((MainActivity) this.requireActivity()).getAdsManager();
      Context context = this.requireActivity().getApplicationContext();
      // An interstitial is requested only when none is held, ads may be requested and the stored
      // "admob.consent" flag is true. A missing flag counts as false, and a null unit id skips the
      // request.
      if (adsManager.interstitialAd == null) {
         AdConfig adConfig = adsManager.adConfig;
         if (adConfig.canRequestAds() && adConfig.preferences.getBoolean("admob.consent", false)) {
            String unitId = adConfig.interstitialUnitId;
            if (unitId != null) {
               AdRequest.Builder builder = new AdRequest.Builder();
               // The load is asynchronous and uses the application context;
               // InterstitialLoadCallback, given the adsManager, receives the outcome later.
               InterstitialAd.load(context, unitId, builder.build(), new InterstitialLoadCallback(adsManager));
            }
         }
      }

      // The overlay is shown directly when enabled but hidden through ViewAnimator; both branches
      // do nothing when no binding exists.
      if (ExtensionsKt.requireValue(this.getViewModel().dataSource.translucentEnabled)) {
         PlayerBinding currentBinding = this.binding;
         if (currentBinding != null) {
            View translucent = currentBinding.translucent;
            if (translucent != null) {
               translucent.setVisibility(View.VISIBLE);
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
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // missingId tracks the id being looked up, so a failed lookup falls through to the exception
      // naming it. For example, a missing player_view leaves R.id.player_view in missingId.
      int missingId = R.id.export_layout;
      ExportView exportView = ViewBindings.findChildViewById(view, R.id.export_layout);
      if (exportView != null) {
         RelativeLayout root = (RelativeLayout) view;
         missingId = R.id.no_media_layout;
         NoMediaView noMediaView = ViewBindings.findChildViewById(view, R.id.no_media_layout);
         if (noMediaView != null) {
            missingId = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(view, R.id.player_view);
            if (playerView != null) {
               missingId = R.id.translucent;
               ImageView translucent = ViewBindings.findChildViewById(view, R.id.translucent);
               if (translucent != null) {
                  // The binding is stored first; NoMediaVisibilityObserver later receives this
                  // same instance.
                  PlayerBinding newBinding = this.binding = new PlayerBinding(exportView, noMediaView, playerView, translucent);
                  ImageView coverImage = playerView.getCoverImage();
                  // Built here but used only at the end, where it receives the player's
                  // coverResource changes.
                  CoverImageUpdater coverImageUpdater = new CoverImageUpdater(this, coverImage, translucent);
                  PlayerViewModel model = this.getViewModel();

                  BottomBar bar = (BottomBar) playerView.findViewById(R.id.bottom_menu_layout);
                  // Every observer below uses the view lifecycle owner, so observing stops when
                  // the view is destroyed and is not duplicated when a new view is created.
                  // LiveData delivers each latest value once the owner is started.
                  LifecycleOwner barOwner = this.getViewLifecycleOwner();
                  // In all, hasMedia feeds four bar observers and isValidRange feeds two, so one
                  // change updates several buttons together.
                  model.hasMedia.observe(barOwner, new BottomBar.FunctionObserver(new MediaButtonEnabledObserver(bar)));
                  model.hasMedia.observe(barOwner, new BottomBar.FunctionObserver(new MediaButtonActiveObserver(bar)));
                  playerView.openMediaButton.setOnClickListener(new FragmentClickListener(this, 0));
                  model.isValidRange.observe(barOwner, new BottomBar.FunctionObserver(new ExportButtonEnabledObserver(bar)));
                  model.exporting.observe(barOwner, new BottomBar.FunctionObserver(new ExportButtonActiveObserver(bar)));
                  playerView.cutButton.setOnClickListener(new FragmentClickAction(this, 0));
                  model.hasMedia.observe(barOwner, new BottomBar.FunctionObserver(new PlaylistButtonEnabledObserver(bar)));
                  // playlistLoaded is observed here for the bar and again below for the controls,
                  // through the hasQueue local.
                  model.loopPlayer.playlistLoaded.observe(barOwner, new BottomBar.FunctionObserver(new PlaylistButtonActiveObserver(bar)));
                  LoopPlayer player = model.loopPlayer;
                  LiveData currentPlaylist = player.playlistTitle;
                  currentPlaylist.observe(barOwner, new BottomBar.FunctionObserver(new CurrentPlaylistObserver(bar)));
                  playerView.openBookmarkButton.setOnClickListener(new FragmentClickHandler(this, 0));
                  model.hasMedia.observe(barOwner, new BottomBar.FunctionObserver(new FavoriteButtonEnabledObserver(bar)));
                  model.isValidRange.observe(barOwner, new BottomBar.FunctionObserver(new FavoriteButtonActiveObserver(bar)));
                  playerView.saveBookmarkButton.setOnClickListener(new ViewModelClickListener(model, 0));

                  // The controls sit inside playerView. Their click listeners receive the view
                  // model, except the config button, which gets this fragment, and play/pause,
                  // which gets both.
                  PlayerControlsView controls = (PlayerControlsView) playerView.findViewById(R.id.player_controls_layout);
                  controls.skipPrevButton.setOnClickListener(new ViewModelClickAction(model, 0));
                  controls.backwardButton.setOnClickListener(new ViewModelClickListener(model, 1));
                  controls.jumpButton.setOnClickListener(new ViewModelClickHandler(model, 0));
                  controls.forwardButton.setOnClickListener(new ViewModelClickAction(model, 1));
                  controls.skipNextButton.setOnClickListener(new ViewModelClickListener(model, 2));
                  controls.configButton.setOnClickListener(new FragmentClickAction(this, 3));
                  controls.playPauseButton.setOnClickListener(new ClickActionListener(model, 1, this));
                  LifecycleOwner controlsOwner = this.getViewLifecycleOwner();
                  // isPlaying is observed by the controls here and by the player view further
                  // down.
                  LiveData isPlaying = player.isPlaying;
                  isPlaying.observe(controlsOwner, new PlayerControlsView.FunctionObserver(new PlayButtonObserver(controls)));
                  LiveData countdownSeconds = player.countdownSeconds;
                  countdownSeconds.observe(controlsOwner, new PlayerControlsView.FunctionObserver(new CountdownObserver(controls)));
                  LiveData hasQueue = player.playlistLoaded;
                  hasQueue.observe(controlsOwner, new PlayerControlsView.FunctionObserver(new QueueButtonsObserver(controls)));

                  LifecycleOwner viewOwner = this.getViewLifecycleOwner();
                  androidx.media3.ui.PlayerView videoPlayerView = playerView.videoPlayerView;
                  View videoSurface = playerView.videoParentView;
                  // Nothing here keeps a reference to this binder; it is constructed with the
                  // video surface and the media3 view.
                  new VideoGestureBinder(videoSurface, videoPlayerView);
                  // The seek bar listener is given both the player view and the view model.
                  playerView.progressSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(playerView, model));
                  ImageView animatedIcon = playerView.subtitleButton;
                  // subtitleButton can be null; then neither its drawable animation nor its click
                  // listener further down is set.
                  if (animatedIcon != null) {
                     Drawable drawable = animatedIcon.getDrawable();
                     if (drawable != null) {
                        DrawableAnimations.start(drawable);
                     }
                  }
                  // From here on, the player view is tied to labels from the view model and to
                  // position, duration, state, artist and volume values from the LoopPlayer.
                  model.remainingTime.observe(viewOwner, new PlayerView.FunctionObserver(new DurationObserver(playerView)));
                  model.loopLengthLabel.observe(viewOwner, new PlayerView.FunctionObserver(new LoopRangeObserver(playerView)));
                  // Each optional view is checked for null, so a missing one is skipped rather
                  // than throwing.
                  View stepBackButton = playerView.stepBackButton;
                  if (stepBackButton != null) {
                     stepBackButton.setOnClickListener(new PlayerViewClickListener(2, playerView));
                  }
                  View stepForwardButton = playerView.stepForwardButton;
                  if (stepForwardButton != null) {
                     stepForwardButton.setOnClickListener(new PlayerViewClickAction(2, playerView));
                  }
                  videoSurface.setOnClickListener(new OnClickDispatcher(6, playerView));
                  model.isDefaultSpeed.observe(viewOwner, new PlayerView.FunctionObserver(new DefaultSpeedObserver(playerView)));
                  model.loopCountLabel.observe(viewOwner, new PlayerView.FunctionObserver(new LoopCountLabelObserver(playerView)));
                  LiveData position = player.seekOffsetMs;
                  position.observe(viewOwner, new PlayerView.FunctionObserver(new PositionObserver(playerView)));
                  LiveData currentArtist = player.currentArtist;
                  currentArtist.observe(viewOwner, new PlayerView.FunctionObserver(new TitleObserver(playerView)));
                  isPlaying.observe(viewOwner, new PlayerView.FunctionObserver(new PlayingStateObserver(playerView)));
                  LiveData playerState = player.playerState;
                  playerState.observe(viewOwner, new PlayerView.FunctionObserver(new VideoModeObserver(playerView)));
                  LiveData loopStart = player.positionMs;
                  loopStart.observe(viewOwner, new PlayerView.FunctionObserver(new LoopStartObserver(playerView)));
                  LiveData loopEnd = player.durationMs;
                  loopEnd.observe(viewOwner, new PlayerView.FunctionObserver(new LoopEndObserver(playerView)));
                  model.pitchLabel.observe(viewOwner, new PlayerView.FunctionObserver(new PitchLabelObserver(playerView)));
                  model.speedLabel.observe(viewOwner, new PlayerView.FunctionObserver(new SpeedLabelObserver(playerView)));
                  if (animatedIcon != null) {
                     animatedIcon.setOnClickListener(new FragmentClickListener(this, 2));
                  }
                  // The speed and pitch buttons belong to the bottom bar, but their click
                  // listeners receive this fragment.
                  View speedButton = bar.playbackSpeedButton;
                  if (speedButton != null) {
                     speedButton.setOnClickListener(new FragmentClickAction(this, 4));
                  }
                  View pitchButton = bar.pitchButton;
                  if (pitchButton != null) {
                     pitchButton.setOnClickListener(new FragmentClickHandler(this, 2));
                  }
                  View volumeButton = playerView.volumeButton;
                  if (volumeButton != null) {
                     volumeButton.setOnClickListener(new FragmentClickListener(this, 3));
                  }
                  player.volumePercent.observe(viewOwner, new PlayerView.FunctionObserver(new VolumeIconUpdater(playerView)));
                  View abLoopButton = bar.loopButton;
                  if (abLoopButton != null) {
                     abLoopButton.setOnClickListener(new ViewModelClickHandler(model, 1));
                  }
                  View markersButton = bar.loopCountButton;
                  if (markersButton != null) {
                     markersButton.setOnClickListener(new FragmentClickHandler(this, 3));
                  }
                  View settingsButton = playerView.homeButton;
                  if (settingsButton != null) {
                     settingsButton.setOnClickListener(new FragmentClickListener(this, 4));
                  }

                  // noMediaView is set up with this fragment, and its visibility then follows
                  // hasMedia through the observer below.
                  noMediaView.setup(this);
                  // getViewModel returns the same lazily created instance as model above.
                  PlayerViewModel currentModel = this.getViewModel();
                  LifecycleOwner bindingOwner = this.getViewLifecycleOwner();
                  currentModel.hasMedia.observe(bindingOwner, new FunctionObserver(new NoMediaVisibilityObserver(newBinding)));
                  // Cover changes from the player reach coverImageUpdater, which was built earlier
                  // with the cover image and translucent views.
                  this.getViewModel().loopPlayer.coverResource.observe(this.getViewLifecycleOwner(), new CoverImageCallback(1, coverImageUpdater));
                  // The export overlay shows while a loop is exported
                  currentModel.exporting.observe(bindingOwner, exporting -> exportView.setVisibility(exporting ? View.VISIBLE : View.GONE));
                  // Returning here skips the exception, which is reached only when one of the four
                  // lookups fails.
                  return;
               }
            }
         }
      }

      // getResourceName gives the full name, such as "com.ixvabex.loopplayerii:id/translucent"
      // when the translucent lookup fails.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   /**
    * Asks for media read access unless READ_EXTERNAL_STORAGE is already granted; if it is,
    * PermissionGrantedAction runs through FragmentActions right away.
    */
   public final void requestMediaPermission() {
      if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
         int sdkInt = Build.VERSION.SDK_INT;
         // The request depends on the SDK level: below 33 the old storage permission, exactly 33
         // audio and video, and 34 or above audio, video and READ_MEDIA_VISUAL_USER_SELECTED. For
         // example, SDK 33 fails both checks and takes the last branch.
         if (sdkInt < 33) {
            ActivityResultLauncher readLauncher = this.readStoragePermission;
            String readPermission = "android.permission.READ_EXTERNAL_STORAGE";
            readLauncher.launch(new String[]{readPermission});
         } else if (sdkInt >= 34) {
            ActivityResultLauncher mediaLauncher = this.mediaPermissions;
            String audioPermission = "android.permission.READ_MEDIA_AUDIO";
            String videoPermission = "android.permission.READ_MEDIA_VIDEO";
            String selectedPermission = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
            mediaLauncher.launch(new String[]{audioPermission, videoPermission, selectedPermission});
         } else {
            ActivityResultLauncher mediaLauncher = this.mediaPermissions;
            String audioPermission = "android.permission.READ_MEDIA_AUDIO";
            String videoPermission = "android.permission.READ_MEDIA_VIDEO";
            mediaLauncher.launch(new String[]{audioPermission, videoPermission});
         }
      } else {
         FragmentActions.run(this, new PermissionGrantedAction(this));
      }

   }

   /**
    * Non-premium users only see the premium prompt. Premium users export at once unless the device
    * is on API 28 or lower without write access granted.
    */
   public final void requestExport() {
      boolean premium = this.getViewModel().billingService.isPremium();
      if (!premium) {
         PremiumPrompt.show();
      } else {
         Context context = this.requireActivity();
         // From API 29 no write permission is checked. At 28 or below, a granted
         // WRITE_EXTERNAL_STORAGE (0 is PERMISSION_GRANTED) allows saving; otherwise
         // writePermission is launched instead and nothing is saved in this call.
         if (Build.VERSION.SDK_INT > 28) {
            this.getViewModel().saveTrimmedLoop();
         } else if (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            this.getViewModel().saveTrimmedLoop();
         } else {
            ActivityResultLauncher writeLauncher = this.writePermission;
            String writeStorage = "android.permission.WRITE_EXTERNAL_STORAGE";
            writeLauncher.launch(new String[]{writeStorage});
         }
      }

   }
}
