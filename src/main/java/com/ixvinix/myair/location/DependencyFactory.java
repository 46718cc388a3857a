/*
 * Dagger factory that builds a PolluterLightUtil from three injected providers. get resolves each
 * provider at call time and passes the results to provideInstance.
 */
package com.ixvinix.myair.location;

import android.content.Context;

import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.db.dao.SysParameterLightDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyFactory implements Factory<PolluterLightUtil> {
private final Provider<Context> contextProvider;

private final Provider<SysParameterLightDao> dbProvider;

private final Provider<CheckerFactory> prefsProvider;

public DependencyFactory(Provider<Context> contextProvider, Provider<SysParameterLightDao> dbProvider,
    Provider<CheckerFactory> prefsProvider) {
  this.contextProvider = contextProvider;
  this.dbProvider = dbProvider;
  this.prefsProvider = prefsProvider;
}

/**
 * Only wraps the providers; none of them is resolved until get is called.
 */
public static DependencyFactory create(Provider<Context> contextProvider,
    Provider<SysParameterLightDao> dbProvider, Provider<CheckerFactory> prefsProvider) {
  return new DependencyFactory(contextProvider, dbProvider, prefsProvider);
}

public static PolluterLightUtil provideInstance(Context context,
    SysParameterLightDao dao, CheckerFactory checkerFactory) {
  return new PolluterLightUtil(context, dao, checkerFactory);
}

@Override
public PolluterLightUtil get() {
  // A new PolluterLightUtil is built on every call with nothing cached here, and the providers are
  // resolved in constructor-argument order: context, DAO, then checker factory.
  return provideInstance(contextProvider.get(), dbProvider.get(), prefsProvider.get());
}
}
