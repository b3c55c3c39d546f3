package unnamed;

/** One table of a position's automatic strategy, as the strategy cache keeps it; the code reads none of its fields. */
public class StrategyEntry {
}
