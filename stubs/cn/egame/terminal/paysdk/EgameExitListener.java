package cn.egame.terminal.paysdk;

/** Stand-in for the Egame SDK's exit listener: told the player's answer to the exit dialog. */
public interface EgameExitListener {
    void exit();

    void cancel();
}
