/*
 * Ties one BIRT report engine to the OSGi bundle's life: start stores the bundle context and
 * builds the engine, getEngine hands that shared static instance to callers, and stop destroys it
 * and clears both statics, so getEngine returns null before start and after stop.
 */
package com.talvivan.dps.processor.report;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator implements BundleActivator
{

    private static BundleContext context;

    /**
     * Static so callers reach the engine through getEngine without holding an Activator instance.
     */
    private static IReportEngine engine;

    static BundleContext getContext()
    {
        return context;
    }

    /*
     * (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
     */
    public void start( BundleContext context )
        throws Exception
    {

        Activator.context = context;
        engine = createEngine();
    }

    public static IReportEngine getEngine()
    {
        return engine;
    }

    public IReportEngine createEngine()
    {

        final IReportEngineFactory factory =
                        (IReportEngineFactory) Platform.createFactoryObject( IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY );
        // A default EngineConfig is passed, so the engine gets no custom settings here.
        final EngineConfig config = new EngineConfig();
        return factory.createReportEngine( config );
    }

    /*
     * (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    public void stop( BundleContext context )
        throws Exception
    {

        // The null check lets stop run without error when no engine is held.
        if ( engine != null)
        {
            engine.destroy();
            engine = null;
        }
        Activator.context = null;
    }

}
