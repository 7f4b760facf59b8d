/*
 * Plays two roles in one shared instance. As a Firebase encoders Configurator it binds each report
 * model type to its own ObjectEncoder singleton. As an ObjectProvider it supplies an executor
 * wrapper. configure must run on an EncoderConfig before that config can encode these report
 * types.
 */
package app.encoding;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.concurrent.Executors;

import app.inject.ObjectProvider;
import app.model.ReportBlock;
import app.model.ReportDetail;
import app.model.ReportEntry;
import app.model.ReportRecord;
import app.model.ReportSegment;
import app.model.ReportSummary;

public final class EncoderConfigurator implements Configurator, ObjectProvider {
    public static final EncoderConfigurator instance = new EncoderConfigurator();

    @Override // com.google.firebase.encoders.config.Configurator
    public final void configure(EncoderConfig encoderConfig) {
        // There is one registration per class, seven in all, each pairing a model type with the
        // encoder singleton that writes it.
        encoderConfig.registerEncoder(MetricsReport.class, ClientMetricsEncoder.instance);
        encoderConfig.registerEncoder(ReportRecord.class, RecordEncoder.instance);
        encoderConfig.registerEncoder(ReportSegment.class, SegmentEncoder.instance);
        encoderConfig.registerEncoder(ReportEntry.class, EntryEncoder.instance);
        encoderConfig.registerEncoder(ReportDetail.class, DetailEncoder.instance);
        encoderConfig.registerEncoder(ReportSummary.class, SummaryEncoder.instance);
        encoderConfig.registerEncoder(ReportBlock.class, BlockEncoder.instance);
    }

    @Override // app.inject.ObjectProvider
    public final Object get() {
        // Each call builds a new single-thread executor, so two calls give two separate worker
        // threads rather than a shared one.
        return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 0);
    }
}
