/*
 * Supplies PollutantRepository to the dependency graph. get resolves a Context, a
 * SysParameterLightDao and a CheckerFactory, and provideClient passes them to
 * CheckerModule.instance.provideRepository. Because the CheckerFactory comes from the graph,
 * resolving this repository first resolves whatever builds CheckerFactory, which is the type
 * RepositoryFactory produces.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.db.dao.SysParameterLightDao;
import com.ixvinix.myair.location.PollutantRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<PollutantRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SysParameterLightDao> daoProvider;

  private final Provider<CheckerFactory> repositoryProvider;

  public ClientFactory(Provider<Context> contextProvider, Provider<SysParameterLightDao> daoProvider,
      Provider<CheckerFactory> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PollutantRepository get() {
    // Resolves the three providers in parameter order on each call, then delegates to the static
    // method.
    return provideClient(contextProvider.get(), daoProvider.get(), repositoryProvider.get());
  }

  public static ClientFactory create(Provider<Context> contextProvider,
      Provider<SysParameterLightDao> daoProvider, Provider<CheckerFactory> repositoryProvider) {
    return new ClientFactory(contextProvider, daoProvider, repositoryProvider);
  }

  public static PollutantRepository provideClient(Context context, SysParameterLightDao dao,
      CheckerFactory repository) {
    // checkNotNull turns a null repository from the module into an exception that carries the
    // fixed message.
    return Preconditions.checkNotNull(CheckerModule.instance.provideRepository(context, dao, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
