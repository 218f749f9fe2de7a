/*
 * Builds the fixed set of agents for one client context and wraps them in a NetflixPlatformImpl.
 * Each agent is built with the names of the agents it depends on, given as string arrays, and some
 * share objects passed to their constructors. One agent's class is fetched at runtime and
 * instantiated through its (PlatformClientContext, String[]) constructor. Any failure there is
 * rethrown unchecked, unwrapped by one level of cause. Creation is synchronized on the factory
 * class.
 */
package com.netflix.mediaclient.service;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.service.user.UserAgentImpl;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/** Creates {@link NetflixPlatform} instances statically. */
final class NetflixPlatformFactory {
  /**
   * The dependency arrays are passed by reference. NetworkError keeps the same array and returns
   * it from getDependencies, so the arrays must not be modified.
   */
  private static final String[] NO_DEPENDENCIES = {};
  private static final String[] NETWORK_DEPENDENCY = {
    "network",
  };
  private static final String[] CONFIG_DEPENDENCY = {
    "config",
  };
  /**
   * Used by the reflectively created agent, which waits on both "msl" and "user".
   */
  private static final String[] MSL_USER_DEPENDENCIES = {
    "msl",
    "user",
  };
  private static final String[] USER_DEPENDENCY = {
    "user",
  };
  private static final String[] MSL_DEPENDENCY = {
    "msl",
  };

  /**
   * Same empty contents as NO_DEPENDENCIES, but a separate array instance.
   */
  private static final String[] NO_DEPENDENCIES_ALT = {};
  /**
   * Holds the same single name as USER_DEPENDENCY, but is a separate array.
   */
  private static final String[] LOGVX_DEPENDENCY = {
    "user",
  };

  /**
   * Private so the factory is used only through its static create method.
   */
  private NetflixPlatformFactory() {}

  /** Creates a new {@link NetflixPlatform}. */
  static synchronized NetflixPlatformImpl create(PlatformClientContext clientContext) {
    {
      // Checked before clientContext.getContext() is called below.
      if (clientContext == null) {
        throw new IllegalArgumentException("Application context can not be null!");
      }

      final Agent[] agentsarray;
      final List<Agent> agentsList = new ArrayList<>();
      final android.content.Context context = clientContext.getContext();

      final com.netflix.mediaclient.service.b.Request configRequest =
          com.netflix.mediaclient.service.b.values.valueOf(context);
      agentsList.add(
          new com.netflix.mediaclient.service.b.NoConnectionError(
              clientContext, configRequest, NO_DEPENDENCIES_ALT));

      final com.netflix.mediaclient.net.valueOf connectivityUtils =
          new com.netflix.mediaclient.net.valueOf(context);
      agentsList.add(
          new com.netflix.mediaclient.service.d.DataRequestSender(
              clientContext, NO_DEPENDENCIES, connectivityUtils));

      // This one configurationData instance is given to both the configuration agent and the msl
      // agent, so they share its state.
      final com.netflix.mediaclient.service.configuration.b.values configurationData =
          new com.netflix.mediaclient.service.configuration.b.values();
      agentsList.add(
          new com.netflix.mediaclient.service.configuration.valueOf(
              clientContext, NETWORK_DEPENDENCY, configurationData));

      agentsList.add(new logVx(clientContext, LOGVX_DEPENDENCY));

      agentsList.add(
          new com.netflix.mediaclient.service.msl.valueOf(
              clientContext, configurationData, CONFIG_DEPENDENCY));

      agentsList.add(new UserAgentImpl(clientContext, MSL_DEPENDENCY));

      Constructor<?> cTor = null;
      try {
        // The fetched class must declare a (PlatformClientContext, String[]) constructor.
        // Otherwise NoSuchMethodException is thrown and handled by the catch below.
        cTor =
            ((Class<?>)
                    com.netflix.mediaclient.d.ParseError.NetworkError(
                        202 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (char) (10647 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                        36 - View.MeasureSpec.getSize(0)))
                .getDeclaredConstructor(
                    new Class[] {PlatformClientContext.class, String[].class});
        // Arguments go in an Object[] in the constructor's parameter order: context first, then
        // dependencies.
        agentsList.add(
            (Agent) cTor.newInstance(new Object[] {clientContext, MSL_USER_DEPENDENCIES}));
      } catch (Throwable unexpectedThrow) {
        // newInstance wraps an exception thrown by the constructor in InvocationTargetException,
        // so rethrowing its cause surfaces the constructor's own error. Throwables without a cause
        // are rethrown unchanged.
        if (unexpectedThrow.getCause() != null) {
          throw sneakyThrow(unexpectedThrow.getCause());
        }
        throw sneakyThrow(unexpectedThrow);
      }

      agentsList.add(
          new com.netflix.mediaclient.service.user.Request$ResourceLocationType(
              clientContext, USER_DEPENDENCY));

      // Passing a zero-length array lets toArray allocate one of the exact size. Agent order
      // matches the order of the add calls above.
      agentsarray = agentsList.toArray(new Agent[0]);
      // The third constructor argument is passed as null.
      return new NetflixPlatformImpl(clientContext, agentsarray, null);
    }
  }

  /** Rethrows the given throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so a checked Throwable is thrown without being declared. The
    // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler sees
    // that branch end.
    throw (T) thrown;
  }
}
