package flags;

public class FlagHolder {
}
