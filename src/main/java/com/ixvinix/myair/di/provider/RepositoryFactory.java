/*
 * Builds the CheckerFactory by resolving eight LevelChecker providers and passing the results, in
 * a fixed order, to CheckerModule.instance.provideCheckerSet. All eight providers have the same
 * type, so the compiler cannot catch two of them being swapped. Only their position in the
 * constructor, create and provideRepository parameter lists ties each provider to its slot.
 * FeatureFactory and StorageFactory in this package produce LevelChecker values of the kind these
 * slots take.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.data.airquality.LevelChecker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<CheckerFactory> {
  private final Provider<LevelChecker> firstProvider;

  private final Provider<LevelChecker> secondProvider;

  private final Provider<LevelChecker> thirdProvider;

  private final Provider<LevelChecker> fourthProvider;

  private final Provider<LevelChecker> fifthProvider;

  private final Provider<LevelChecker> sixthProvider;

  private final Provider<LevelChecker> seventhProvider;

  private final Provider<LevelChecker> eighthProvider;

  /**
   * Keeps the eight providers unresolved. Any reordering here must also be made in create and get,
   * because the types give no protection.
   */
  public RepositoryFactory(Provider<LevelChecker> firstProvider,
      Provider<LevelChecker> secondProvider, Provider<LevelChecker> thirdProvider,
      Provider<LevelChecker> fourthProvider, Provider<LevelChecker> fifthProvider,
      Provider<LevelChecker> sixthProvider, Provider<LevelChecker> seventhProvider,
      Provider<LevelChecker> eighthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  @Override
  public CheckerFactory get() {
    // All eight checkers are resolved on every call, first to eighth, before the module sees any
    // of them. If a later provider throws, the checkers already resolved are never used.
    return provideRepository(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
  }

  public static RepositoryFactory create(Provider<LevelChecker> firstProvider,
      Provider<LevelChecker> secondProvider, Provider<LevelChecker> thirdProvider,
      Provider<LevelChecker> fourthProvider, Provider<LevelChecker> fifthProvider,
      Provider<LevelChecker> sixthProvider, Provider<LevelChecker> seventhProvider,
      Provider<LevelChecker> eighthProvider) {
    return new RepositoryFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
  }

  public static CheckerFactory provideRepository(LevelChecker firstCheckers,
      LevelChecker secondCheckers, LevelChecker thirdCheckers, LevelChecker fourthCheckers,
      LevelChecker fifthCheckers, LevelChecker sixthCheckers, LevelChecker seventhCheckers,
      LevelChecker eighthCheckers) {
    // A null CheckerFactory from the module makes checkNotNull throw with the fixed message.
    return Preconditions.checkNotNull(CheckerModule.instance.provideCheckerSet(firstCheckers, secondCheckers, thirdCheckers, fourthCheckers, fifthCheckers, sixthCheckers, seventhCheckers, eighthCheckers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
