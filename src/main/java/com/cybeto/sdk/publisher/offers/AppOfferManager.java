package com.cybeto.sdk.publisher.offers;

import android.content.Context;

import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Preconditions;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.publisher.AppOffersConfig;
import com.cybeto.sdk.publisher.AppOfferData;
import com.cybeto.sdk.publisher.DisplaySettings;
import com.cybeto.sdk.publisher.LayoutSettings;
import com.cybeto.sdk.publisher.PublisherConfigExtras;
import com.cybeto.sdk.publisher.PublisherSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Default manager for {@link AppOffer} instances.
 */
public final class AppOfferManager implements AppOffersSource {
  /** logging tag. */
  private static final String TAG = AppOfferManager.class.getName();

  /** map of offers. */
  private Map offers;

  /** registered listeners. */
  private final List listeners = new ArrayList();

  /** current config extras. */
  private PublisherConfigExtras configExtras = new PublisherConfigExtras(null);

  /** the look ahead time (milliseconds). */
  private long lookAheadMillis = 0l;

  /** whether we're enabled or not. */
  private boolean enabled = true;

  /** the context. */
  private Context context;

  /**
   * Returns true if the list of App offers already contains the appId.
   *
   * @param offers the offer data list.
   * @param appId the app ID.
   * @return true if it's in the list already, otherwise false.
   */
  private static boolean containsAppId(final List offers, final String appId) {
    // Linear scan per call, so the final sweep in updateFromConfig costs offers times list size;
    // appIds are compared with equals, so a null appId in the list throws.
    for (final AppOfferData app : (List<AppOfferData>) offers) {
      if (app.getAppId().equals(appId)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Remove expired offers. lookAheadMillis is the amount of time the future that we look
   * when evaluating if we should remove an offer.
   */
  private void removeExpiredOffers() {
    if (offers != null && !offers.isEmpty()) {
      // Look ahead into the future (for) a few seconds, and remove offers
      // that have expired.
      final long now = System.currentTimeMillis();
      // Offers are judged at now plus the look-ahead, so one that expires within that window is
      // dropped early; with lookAheadMillis 5000 an offer valid until now+3000 is removed.
      final long lookCutOffTimeMillis = now + lookAheadMillis;
      Iterator iterator = offers.entrySet().iterator();

      while (iterator.hasNext()) {
        // Removal goes through the iterator because removing from the map while walking its entry
        // set would throw ConcurrentModificationException.
        if (!((AppOffer) ((Map.Entry) iterator.next()).getValue()).isAvailableAt(lookCutOffTimeMillis)) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Updates the offers from a retrieved {@link AppOffersConfig}.
   *
   * @param config the app-offers config from we use to update the list of App offers.
   * @param pendingInstallAppIds extra app IDs to treat as pending install, may be null.
   * @return the {@link AppOffersChange} object that represents the difference between current List<AppOfferData>
   *         and the one found in {@link AppOffersConfig}. If there is no difference, this method
   *         will return null.
   */
  public AppOffersChange updateFromConfig(final AppOffersConfig config, final Set pendingInstallAppIds) {
    // All offer state is kept unsynchronized, so every mutating and reading entry point is
    // confined to the main thread.
    Utils.assertMainThread();
    Logger.debug (TAG, "Updating from config={0}, extraPendingInstallAppIds={1}...",
                       config, pendingInstallAppIds);

    // Update current values.
    this.lookAheadMillis = config.getLookAheadMillis();
    // The disabled flag only hides offers from getCurrentOrderedAppOffers and hasAppOffers; the
    // map is still updated here so re-enabling shows current data.
    this.enabled = !config.isDisabled();
    this.configExtras = config.getConfigExtras();
    // Use current time for the "staleness" of an offer.
    final long currentTime = System.currentTimeMillis();
    // Staleness uses the same look-ahead cut-off as removeExpiredOffers, so an offer accepted here
    // is not dropped on the next read unless time has passed.
    final long lookAheadTillMillis = currentTime + this.lookAheadMillis;
    // Get excluding appIds.
    final Set excludedExternalAds = config.getExcludedAppIds();
    final List connectedOffers = config.getConnectedOffers();
    final List canInstallOffers = config.getCanInstallOffers();
    // Every offer takes its flags and its click expiration time from the config's offer settings.
    final Map offerSettings = config.getOfferSettings() == null ? Collections.emptyMap() : config.getOfferSettings();
    final boolean showGameWallTitle = Boolean.parseBoolean((String) offerSettings.get("showGameWallTitle"));
    final long clickExpirationTime = Long.parseLong((String) (offerSettings.containsKey("clickExpirationTime")
        ? offerSettings.get("clickExpirationTime") : "0"));
    final boolean showVideoButton = Boolean.parseBoolean((String) offerSettings.get("showVideoButton"));
    final boolean showUserRatings = Boolean.parseBoolean((String) offerSettings.get("showUserRatings"));
    final boolean hidden = Boolean.parseBoolean((String) offerSettings.get("hidden"));
    // -----------------------------------------------------------------------
    // Start updating the the current list of offers with the one found in
    // the App Offer state.
    // -----------------------------------------------------------------------
    final Set added = new HashSet();
    final Set removed = new HashSet();
    final Set changed = new HashSet();

    // create a new map.
    if (offers == null) {
      // The map is created lazily on the first config; until then readers treat null as no offers.
      offers = new HashMap(connectedOffers.size() + canInstallOffers.size());
    }

    // Add/Update the connectedOffers.
    for (final AppOfferData connectedApp : (List<AppOfferData>) connectedOffers) {
      final String appId = connectedApp.getAppId();

      // Excluded connected apps are skipped here and later purged by the final sweep, which also
      // reports them as removed.
      if (!excludedExternalAds.contains(appId)) {
        final AppOffer appOffer = (AppOffer) offers.get(appId);

        if (appOffer != null) {
          // Found the same app in our internal list, update it with new data.
          final boolean isChanged =
            appOffer.updateFrom(
              connectedApp.getName(),
              connectedApp.getLocalization().getName(),
              connectedApp.getShortName(),
              connectedApp.getLocalization().getShortName(),
              connectedApp.getDescription(),
              connectedApp.getLocalization().getDescription(),
              connectedApp.getLocalization().getIconUrls(),
              connectedApp.getPriority(),
              OfferConnectionState.CONNECTED,
              showGameWallTitle,
              clickExpirationTime,
              showVideoButton,
              connectedApp.getVideoUrl(),
              connectedApp.getCreativeUrl(),
              connectedApp.getVideoReward(),
              showUserRatings,
              connectedApp.getRating(),
              hidden,
              connectedApp);

          // If they're no longer installed or stale when we update, put them in the
          // removed, otherwise notify that it has changed.
          if (!Utils.isPackageInstalled(context, appId) || !appOffer.isAvailableAt(lookAheadTillMillis)) {
            // A connected app that is uninstalled or stale leaves the map and is reported as
            // removed even if update reported a change.
            removed.add(appOffer);
            offers.remove(appId);
          } else if (isChanged) {
            changed.add(appOffer);
          }

          // Icons are still requested for an offer just removed, because loading is keyed only on
          // isMissingIcons.
          if (appOffer.isMissingIcons()) {
            appOffer.loadIcons(context, IconSize.LARGE, connectedApp.getLocalization().getIconUrls());
            appOffer.loadIcons(context, IconSize.SMALL, connectedApp.getLocalization().getIconUrls());
          }
        } else {
          // We can't find the externalAdId in our current internal list -
          // it's a new app, so put it in our list.
          final AppOffer newApp =
            new AppOffer(
              appId,
              connectedApp.getCampaignId(),
              connectedApp.getName(),
              connectedApp.getLocalization().getName(),
              connectedApp.getShortName(),
              connectedApp.getLocalization().getShortName(),
              connectedApp.getDescription(),
              connectedApp.getLocalization().getDescription(),
              connectedApp.getLocalization().getIconUrls(),
              connectedApp.getPriority(),
              OfferConnectionState.CONNECTED,
              showGameWallTitle,
              clickExpirationTime,
              showVideoButton,
              connectedApp.getVideoUrl(),
              connectedApp.getCreativeUrl(),
              connectedApp.getVideoReward(),
              showUserRatings,
              connectedApp.getRating(),
              hidden,
              connectedApp,
              context);

          // Only put it in the list if it's installed and not stale.
          if (!Utils.isPackageInstalled(context, appId) || !newApp.isAvailableAt(lookAheadTillMillis)) {
            // A new connected offer that fails the checks is never stored but is still reported as
            // removed, so listeners may see removals of offers they never saw added.
            removed.add(newApp);
          } else {
            offers.put(appId, newApp);
            added.add(newApp);
          }

          if (newApp.isMissingIcons()) {
            newApp.loadIcons(context, IconSize.LARGE, connectedApp.getLocalization().getIconUrls());
            newApp.loadIcons(context, IconSize.SMALL, connectedApp.getLocalization().getIconUrls());
          }
        }
      }
    }

    // Add/Update the canInstallOffers.
    for (final AppOfferData canInstallApp : (List<AppOfferData>) canInstallOffers) {
      final String appId = canInstallApp.getAppId();

      if (!excludedExternalAds.contains(appId)) {
        // Check if it says 'pendingInstall', otherwise it's 'notConnected'.
        final boolean pendingInstall =
          canInstallApp.isPendingInstall() || (pendingInstallAppIds != null && pendingInstallAppIds.contains(appId));
        OfferConnectionState connectionState =
          pendingInstall ? OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL : OfferConnectionState.NOT_CONNECTED;

        // Check what the state is.
        if (this.context != null) {
          // A pending install whose app is installed now is connected.
          if (pendingInstall && Utils.isPackageInstalled(this.context, appId)) {
            connectionState = OfferConnectionState.CONNECTED;
          }
        }

        final AppOffer appOffer = (AppOffer) offers.get(appId);

        if (appOffer != null) {
          // Found the same app in our internal list, update it with new data.
          final boolean isChanged =
            appOffer.updateFrom(
              canInstallApp.getName(),
              canInstallApp.getLocalization().getName(),
              canInstallApp.getShortName(),
              canInstallApp.getLocalization().getShortName(),
              canInstallApp.getDescription(),
              canInstallApp.getLocalization().getDescription(),
              canInstallApp.getLocalization().getIconUrls(),
              canInstallApp.getPriority(),
              connectionState,
              showGameWallTitle,
              clickExpirationTime,
              showVideoButton,
              canInstallApp.getVideoUrl(),
              canInstallApp.getCreativeUrl(),
              canInstallApp.getVideoReward(),
              showUserRatings,
              canInstallApp.getRating(),
              hidden,
              canInstallApp);

          // An offer whose app got connected counts as changed, as long as it's not stale.
          if ((isChanged || pendingInstall && connectionState == OfferConnectionState.CONNECTED)
              && appOffer.isAvailableAt(lookAheadTillMillis)) {
            changed.add(appOffer);
          }

          if (appOffer.isMissingIcons()) {
            appOffer.loadIcons(context, IconSize.LARGE, canInstallApp.getLocalization().getIconUrls());
            appOffer.loadIcons(context, IconSize.SMALL, canInstallApp.getLocalization().getIconUrls());
          }
        } else {
          // We can't find the externalAdId in our current internal list -
          // it's a new app, so put it in our list.
          final AppOffer newApp =
            new AppOffer(
              appId,
              canInstallApp.getCampaignId(),
              canInstallApp.getName(),
              canInstallApp.getLocalization().getName(),
              canInstallApp.getShortName(),
              canInstallApp.getLocalization().getShortName(),
              canInstallApp.getDescription(),
              canInstallApp.getLocalization().getDescription(),
              canInstallApp.getLocalization().getIconUrls(),
              canInstallApp.getPriority(),
              connectionState,
              showGameWallTitle,
              clickExpirationTime,
              showVideoButton,
              canInstallApp.getVideoUrl(),
              canInstallApp.getCreativeUrl(),
              canInstallApp.getVideoReward(),
              showUserRatings,
              canInstallApp.getRating(),
              hidden,
              canInstallApp,
              context);
          newApp.setManager(this);

          // Only add if it's not stale.
          if (newApp.isAvailableAt(lookAheadTillMillis)) {
            // A stale new offer is silently ignored here and is not reported as removed, unlike
            // the connected branch.
            offers.put(appId, newApp);
            added.add(newApp);
          }

          if (newApp.isMissingIcons()) {
            newApp.loadIcons(context, IconSize.LARGE, canInstallApp.getLocalization().getIconUrls());
            newApp.loadIcons(context, IconSize.SMALL, canInstallApp.getLocalization().getIconUrls());
          }
        }
      }
    }

    // Remove any offers that are excluded or aren't part of the connectedApps or canInstallApps.
    Iterator iterator = offers.values().iterator();
    AppOffer appOffer;
    String externalAdId;

    while (iterator.hasNext()) {
      appOffer = ((AppOffer) iterator.next());
      externalAdId = appOffer.getAppId();

      // An offer survives only if its appId is still in one of the two lists and not excluded;
      // this is what drops offers the server no longer sends.
      if (excludedExternalAds.contains(externalAdId)
          || !containsAppId(connectedOffers, externalAdId)
          && !containsAppId(canInstallOffers, externalAdId)) {
        removed.add(appOffer);
        iterator.remove();
      }
    }

    Logger.debug(TAG, "Updated: added={0}, removed={1}, changed={2}", added, removed, changed);

    // Null means nothing changed, and notifyListeners then sends no event.
    if (added.isEmpty() && removed.isEmpty() && changed.isEmpty()) {
      return null;
    } else {
      return new AppOffersChange(this, added, removed, changed);
    }
  }

  /**
   * Change the offer to pending install.
   *
   * @param appId the app ID.
   * @return {@link AppOffersChange} object with the changed offer only, in this case we're changing
   *         from NOT_CONNECTED to NOT_CONNECTED_PENDING_INSTALL, or null if nothing changed.
   */
  public AppOffersChange changeOfferToPendingInstall(final String appId) {
    // We don't have to check enabled here.
    AppOffersChange appOffersChange = null;
    // Throws NullPointerException if called before the first updateFromConfig, since the map is
    // created there.
    final AppOffer offer = (AppOffer) offers.get(appId);

    if (offer == null) {
      Logger.debug(TAG, "changeAppOfferToPendingInstall: offer==null");
    } else if (offer.getConnectionState() != OfferConnectionState.NOT_CONNECTED) {
      Logger.debug(TAG, "AppOffer should not be connected: {0}", offer);
    } else {
      offer.updateState(OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL);
      final Set added = Collections.emptySet();
      final Set removed = Collections.emptySet();
      final Set changed = new HashSet(1);
      changed.add(offer);
      appOffersChange = new AppOffersChange(this, added, removed, changed);
    }

    return appOffersChange;
  }

  @Override
  public List getCurrentOrderedAppOffers(final OfferFilter filter) {
    Utils.assertMainThread();
    List orderedOffers;
    Logger.debug(TAG, "getCurrentOrderedAppOffers({0})", filter);

    // A disabled manager returns an empty, immutable list even when offers are loaded.
    if (offers == null || !enabled) {
      orderedOffers = Collections.emptyList();
    } else {
      // Make sure we are not returning any expired offers
      removeExpiredOffers();
      switch (filter) {
        case NOT_CONNECTED_ONLY:
          orderedOffers = new ArrayList(offers.size());

          for (final AppOffer appOffer : (Collection<AppOffer>) offers.values()) {
            // Every filter except ANY also drops offers still waiting for icons, so a fresh offer
            // can stay hidden until its icons load.
            if (appOffer.getConnectionState() == OfferConnectionState.NOT_CONNECTED  && !appOffer.isMissingIcons()) {
              orderedOffers.add(appOffer);
            }
          }

          break;

        case PENDING_INSTALL_ONLY:
          orderedOffers = new ArrayList(offers.size());

          for (final AppOffer appOffer : (Collection<AppOffer>) offers.values()) {
            if (appOffer.getConnectionState() == OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL
                && !appOffer.isMissingIcons()) {
              orderedOffers.add(appOffer);
            }
          }

          break;

        case CONNECTED_ONLY:
          orderedOffers = new ArrayList(offers.size());

          for (final AppOffer appOffer : (Collection<AppOffer>) offers.values()) {
            if (appOffer.getConnectionState() == OfferConnectionState.CONNECTED && !appOffer.isMissingIcons()) {
              orderedOffers.add(appOffer);
            }
          }

          break;

        case NOT_CONNECTED_AND_PENDING_INSTALL:
          orderedOffers = new ArrayList(offers.size());

          for (final AppOffer appOffer : (Collection<AppOffer>) offers.values()) {
            if (appOffer.getConnectionState() != OfferConnectionState.CONNECTED && !appOffer.isMissingIcons()) {
              orderedOffers.add(appOffer);
            }
          }

          break;

        case CONNECTED_AND_PENDING_INSTALL:
          orderedOffers = new ArrayList(offers.size());

          for (final AppOffer appOffer : (Collection<AppOffer>) offers.values()) {
            if (appOffer.getConnectionState() != OfferConnectionState.NOT_CONNECTED && !appOffer.isMissingIcons()) {
              orderedOffers.add(appOffer);
            }
          }

          break;

        case NOT_PENDING_INSTALL:
          orderedOffers = new ArrayList(offers.size());

          for (final AppOffer appOffer : (Collection<AppOffer>) offers.values()) {
            if (appOffer.getConnectionState() != OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL
                && !appOffer.isMissingIcons()) {
              orderedOffers.add(appOffer);
            }
          }

          break;

        case ANY:
          orderedOffers = new ArrayList(offers.values());
          break;

        default:
          throw new InternalError("Unknown " + OfferFilter.class.getName());
      }

      // Sorted by ascending priority; the map order itself is unspecified.
      Collections.sort(orderedOffers, new OfferComparator(this));
    }

    return orderedOffers;
  }

  public void setContext(final Context context) {
    this.context = context;
  }

  /**
   * The offer's last icon arrived, so filtered lists now show it: listeners hear of it as changed.
   *
   * @param offer the offer.
   */
  void onIconsLoaded(final AppOffer offer) {
    notifyListeners(new AppOffersChange(this, Collections.emptySet(), Collections.emptySet(),
        Collections.singleton(offer)));
  }

  public void notifyListeners(final AppOffersChange appOffersChange) {
    Utils.assertMainThread();

    if (appOffersChange != null && !listeners.isEmpty()) {
      // A copy is iterated so a listener may add or remove listeners during the callback. The
      // change itself is not passed on.
      for (final AppOffersListener listener : new ArrayList<AppOffersListener>(listeners)) {
        listener.onOffersChanged();
      }
    }
  }

  @Override
  public void addListener(final AppOffersListener listener) {
    Utils.assertMainThread();
    Preconditions.checkNotNull(listener, "listener must not be null");
    this.listeners.add(listener);
  }

  @Override
  public void removeListener(final AppOffersListener listener) {
    Utils.assertMainThread();
    Preconditions.checkNotNull(listener, "listener must not be null");
    this.listeners.remove(listener);
  }

  @Override
  public boolean hasAppOffers() {
    boolean contains = false;

    if (enabled) {
      Utils.assertMainThread();
      // Make sure we are not counting any expired offers
      removeExpiredOffers();
      // The enabled check repeats the outer one, so the size test alone decides here.
      contains = (this.offers != null && this.enabled ? offers.size() : 0) > 0;
    }

    return contains;
  }


  @Override
  public PublisherConfigExtras getConfigExtras() {
    return configExtras;
  }

  public Map getCurrentAppOffers(final OfferFilter filter) {
    Utils.assertMainThread();
    Map filteredOffers;
    Logger.debug(TAG, "getCurrentAppOffers({0})", filter);

    // Unlike getCurrentOrderedAppOffers this ignores the enabled flag and does not skip offers
    // missing icons.
    if (offers == null) {
      filteredOffers = Collections.emptyMap();
    } else {
      // Make sure we are not returning any expired offers
      removeExpiredOffers();

      switch (filter) {
        case ANY:
          // A copy is returned, so callers cannot change the internal map through it.
          filteredOffers = new HashMap(offers);
          break;

        case NOT_CONNECTED_ONLY:
          filteredOffers = new HashMap();

          for (final OfferEntry appOffer : (Collection<OfferEntry>) offers.values()) {
            if (appOffer.getConnectionState() == OfferConnectionState.NOT_CONNECTED) {
              filteredOffers.put(appOffer.getAppId(), appOffer);
            }
          }

          break;

        case PENDING_INSTALL_ONLY:
          filteredOffers = new HashMap();

          for (final OfferEntry appOffer : (Collection<OfferEntry>) offers.values()) {
            if (appOffer.getConnectionState() == OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL) {
              filteredOffers.put(appOffer.getAppId(), appOffer);
            }
          }

          break;

        case CONNECTED_ONLY:
          filteredOffers = new HashMap();

          for (final OfferEntry appOffer : (Collection<OfferEntry>) offers.values()) {
            if (appOffer.getConnectionState() == OfferConnectionState.CONNECTED) {
              filteredOffers.put(appOffer.getAppId(), appOffer);
            }
          }

          break;

        case NOT_CONNECTED_AND_PENDING_INSTALL:
          filteredOffers = new HashMap();

          for (final OfferEntry appOffer : (Collection<OfferEntry>) offers.values()) {
            if (appOffer.getConnectionState() != OfferConnectionState.CONNECTED) {
              filteredOffers.put(appOffer.getAppId(), appOffer);
            }
          }

          break;

        case CONNECTED_AND_PENDING_INSTALL:
          filteredOffers = new HashMap();

          for (final OfferEntry appOffer : (Collection<OfferEntry>) offers.values()) {
            if (appOffer.getConnectionState() != OfferConnectionState.NOT_CONNECTED) {
              filteredOffers.put(appOffer.getAppId(), appOffer);
            }
          }

          break;

        case NOT_PENDING_INSTALL:
          filteredOffers = new HashMap();

          for (final OfferEntry appOffer : (Collection<OfferEntry>) offers.values()) {
            if (appOffer.getConnectionState() != OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL) {
              filteredOffers.put(appOffer.getAppId(), appOffer);
            }
          }

          break;

        default:
          throw new InternalError("Unknown " + OfferFilter.class.getName());
      }
    }

    return filteredOffers;
  }

  @Override
  public DisplaySettings getDisplaySettings() {
    return configExtras.getPublisherSettings().getDisplaySettings();
  }

  @Override
  public LayoutSettings getLayoutSettings() {
    return configExtras.getPublisherSettings().getLayoutSettings();
  }

  @Override
  public void checkOffersState() {
    Utils.assertMainThread();
    Logger.debug(TAG, "checkOffersState");

    if (offers != null) {
      for (final AppOffer offer : (Collection<AppOffer>) offers.values()) {
        // A pending offer turns connected once its package is installed; listeners are not
        // notified from here.
        if (offer.getConnectionState() == OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL
            && Utils.isPackageInstalled(context, offer.getAppId())) {
          // If app is installed, set offer to connected.
          offer.updateState(OfferConnectionState.CONNECTED);
        }
      }
    }
  }

  @Override
  public final Map getSettingsMap() {
    return configExtras.getSettingsMap();
  }

  @Override
  public PublisherSettings getPublisherSettings() {
    return configExtras.getPublisherSettings();
  }
}
