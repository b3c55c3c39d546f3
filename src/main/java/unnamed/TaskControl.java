package unnamed;

public interface TaskControl {


    Runnable toRunnable();


    boolean isReady();


    void start();


    void stop();


    void pause();


    void resume();
}
