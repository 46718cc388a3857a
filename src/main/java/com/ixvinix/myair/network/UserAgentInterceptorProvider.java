/*
 * Dagger factory for UserAgentInterceptor with no dependencies. The single provider lives in a
 * lazily loaded holder, and each get() returns a new interceptor that holds no state.
 */
package com.ixvinix.myair.network;

import dagger.internal.Factory;

public final class UserAgentInterceptorProvider implements Factory<UserAgentInterceptor> {

        @Override
        public UserAgentInterceptor get() {
            return newInstance();
        }

        public static UserAgentInterceptorProvider getInstance() {
            return UserAgentInterceptorProvider.InstanceHolder.instance;
        }

        public static UserAgentInterceptor newInstance() {
            return new UserAgentInterceptor();
        }

        private static final class InstanceHolder {
            private static final UserAgentInterceptorProvider instance = new UserAgentInterceptorProvider();
        }
}
