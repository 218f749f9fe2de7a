package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.netflix.mediaclient.service.JSONException;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared environment for NGP stores: the background executor, the client context and provider discovery.
 */
public abstract class StoreEnvironment implements NgpStoreApi {
  /**
   * Processor count clamped to 2..32: 1 core gives 2, 8 cores give 8, 64 cores give 32.
   */
  private static final int CORE_POOL_SIZE = Math.max(
      Math.min(Runtime.getRuntime().availableProcessors(), 32), 2);
  /**
   * Four times the core size, capped at 32: a core of 2 gives 8, a core of 8 or more gives 32.
   */
  private static final int MAX_POOL_SIZE = Math.min(CORE_POOL_SIZE * 4, 32);

  private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
  protected final ExecutorService executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 60,
      TimeUnit.SECONDS, taskQueue);
  private final JSONException services;
  protected final PlatformClientContext clientContext;

  public StoreEnvironment(PlatformClientContext clientContext, JSONException services) {
    this.clientContext = clientContext;
    this.services = services;
  }

  /**
   * @return Scan the system for all NGP content provider and return the set of URIs to them after resolving exclusions
   * in {@link ConfigurationAgent}
   */
  protected final List<Uri> discoverUris() {
    ConfigurationAgent config = services.valueOf(ConfigurationAgent.class);
    Context context = clientContext.getContext();
    List<String> packageNames = new ArrayList<>();

    Intent intent = new Intent();
    // Only providers whose intent filter declares this action are found.
    intent.setAction("com.netflix.android.action.ngpdiscover");

    for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
      // skip entries without a ProviderInfo package name
      if (resolveInfo == null || resolveInfo.providerInfo == null || resolveInfo.providerInfo.packageName == null) {
        continue;
      }
      // get the package name for the resolveInfo
      String packageName = resolveInfo.providerInfo.packageName;

      // only accept providers from packages signed with the same certificate as this app
      if (context.getPackageManager().checkSignatures(context.getPackageName(), packageName)
          != PackageManager.SIGNATURE_MATCH) {
        continue;
      }

      // A package that exposes several matching providers is added once for each, so its URI can
      // appear more than once.
      packageNames.add(resolveInfo.providerInfo.packageName);
    }

    // Exclusions are matched against exact package names and are checked only after the signature
    // check.
    Collection<String> exclusions = config.getRevokedPackages();

    List<Uri> targetUris = new ArrayList<>();

    for (String packageName : packageNames) {
      if (exclusions.contains(packageName)) {
        // package was in exclusions, skip it
        continue;
      }

      // format a target Uri
      targetUris.add(Uri.parse("content://" + packageName + "/ngp/ngpstore"));
    }

    // Read-only, and empty when no provider passes the checks.
    return Collections.unmodifiableList(targetUris);
  }
}
