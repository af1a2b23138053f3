package unnamed;

/**
 * Combines SourceNode and SampleSink into one type without adding members.
 */
public interface ObservableSource extends SourceNode, SampleSink {}
