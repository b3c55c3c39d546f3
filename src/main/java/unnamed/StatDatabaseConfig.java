package unnamed;

/** Where the stats store keeps its events: the database file's name. */
public class StatDatabaseConfig {
    private final String name;

    public StatDatabaseConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
