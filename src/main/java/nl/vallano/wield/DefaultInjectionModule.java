/*
 * Supplies default Guice bindings; SystemProcess is obtained by calling SystemProcess.get on each
 * injection.
 */
package nl.vallano.wield;

import com.google.inject.AbstractModule;

import nl.vallano.wield.wieldables.services.SystemProcess;

class DefaultInjectionModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(SystemProcess.class).toProvider(SystemProcess::get);
    }
}
