/*
 * Checks the Activator inside a live Equinox host: the shared engine is reused, then dropped and
 * unusable after bundle 1 stops, and stop with no engine clears the context.
 */
package com.talvivan.dps.processor.report;

import static org.junit.Assert.*;

import org.eclipse.birt.report.engine.api.IReportEngine;
import org.junit.Test;
import org.osgi.framework.launch.Framework;

public class ActivatorTest
{

    @Test
    public void startSharesOneEngineAndStopDestroysIt()
        throws Exception
    {
        final Framework framework = ExampleHost.launch();
        final IReportEngine engine = ExampleHost.getEngine( framework );
        assertSame( engine, ExampleHost.getEngine( framework ) );
        assertNotNull( engine.getSupportedFormats() );
        // Bundle 1 is the one the host installed; stopping only it keeps the framework up.
        framework.getBundleContext().getBundle( 1 ).stop();
        assertNull( ExampleHost.getEngine( framework ) );
        assertThrows( RuntimeException.class, engine::getSupportedFormats );
    }

    @Test
    public void stopWithoutEngineClearsContext()
        throws Exception
    {
        new Activator().stop( null );
        assertNull( Activator.getContext() );
    }

}
